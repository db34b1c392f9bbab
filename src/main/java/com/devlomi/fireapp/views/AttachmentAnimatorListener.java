/*
 * Finishes hiding an AttachmentView when a framework animator ends. It sets the package-visible
 * attachment layout to INVISIBLE, which keeps its layout space, and clears the view's isShowing
 * flag.
 */
package com.devlomi.fireapp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AttachmentAnimatorListener extends AnimatorListenerAdapter {
    final AttachmentView attachmentView;

    AttachmentAnimatorListener(AttachmentView attachmentView) {
        this.attachmentView = attachmentView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        attachmentView.attachmentLayout.setVisibility(View.INVISIBLE);
        attachmentView.isShowing = false;
    }
}
