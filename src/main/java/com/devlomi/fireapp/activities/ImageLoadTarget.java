/*
 * Glide target for a status image: once the drawable is ready it hides the spinner, starts the
 * story progress for the current index and shows the image.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageLoadTarget extends SimpleTarget<GlideDrawable> {
    final ViewStatusActivity activity;

    ImageLoadTarget(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        activity.progressBar.setVisibility(View.GONE);
        // Starting here keeps image loading time out of the story's timer.
        activity.storiesProgressView.start(activity.currentIndex);
        activity.statusImage.setImageDrawable(resource);
    }
}
