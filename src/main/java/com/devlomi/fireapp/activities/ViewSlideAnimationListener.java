/*
 * Completes a slide animation of ChatActivity's reply layout by re-applying its layout params and,
 * when hideOnEnd is false, hiding the layout.
 */
package com.devlomi.fireapp.activities;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;

class ViewSlideAnimationListener implements Animation.AnimationListener {
    final ChatActivity activity;
    //when false the layout is hidden at the end of the animation
    final boolean hideOnEnd;

    ViewSlideAnimationListener(ChatActivity activity, boolean hideOnEnd) {

        this.activity = activity;
        this.hideOnEnd = hideOnEnd;

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Setting the same params back triggers a new layout request, so the layout settles once
        // the animation is over.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.replyLayout.getLayoutParams();
        activity.replyLayout.setLayoutParams(layoutParams);
        //hide layout
        if (!hideOnEnd) {
            activity.replyLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Repeat and start events need no handling.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
