/*
 * Animation listener that, once an animation ends, slides the activity's text status button to the
 * vertical position of the main floating button. Start, repeat and cancel events do nothing.
 */
package com.devlomi.fireapp.activities.main;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;


public final class FabAnimatorListener implements Animator.AnimatorListener {
    final MainActivity activity;

    FabAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ImageButton fab = activity.textStatusFab;
        ViewPropertyAnimator animator = fab.animate();
        ImageButton anchor = activity.fab;
        // The anchor's y is read when the first animation ends, so the text button lands wherever
        // the main button sits at that moment.
        animator.y(anchor.getY()).start();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
