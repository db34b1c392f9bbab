/*
 * Does the same end-of-hide step as AttachmentAnimatorListener, but for the codetail
 * SupportAnimator. On end it makes the attachment layout INVISIBLE and clears isShowing; the
 * start, cancel and repeat callbacks do nothing.
 */
package com.devlomi.fireapp.views;

import android.view.View;

import io.codetail.animation.SupportAnimator;

class AttachmentHideListener implements SupportAnimator.AnimatorListener {
    final AttachmentView attachmentView;

    AttachmentHideListener(AttachmentView attachmentView) {
        this.attachmentView = attachmentView;
    }

    @Override
    public void onAnimationEnd() {
        attachmentView.attachmentLayout.setVisibility(View.INVISIBLE);
        attachmentView.isShowing = false;

    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationCancel() {

    }

    @Override
    public void onAnimationRepeat() {

    }
}
