/*
 * Glide calls this listener when the set-up screen's photo request ends. Whether the load succeeds
 * or fails, it hides progress_bar_setup_user_img. Each callback returns false, so Glide still does
 * its own work: it shows the loaded drawable on the target, or handles the error itself.
 */
package com.devlomi.fireapp.activities.setup;

import android.view.View;

import com.ayt.totokia.R;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the spinner once the stored photo has loaded, or failed to.
 */
final class PhotoLoadListener implements RequestListener<String, GlideDrawable> {
    final SetupUserActivity activity;

    PhotoLoadListener(SetupUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        activity.findViewById(R.id.progress_bar_setup_user_img).setVisibility(View.GONE);
        // Returning false leaves the error handling to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        activity.findViewById(R.id.progress_bar_setup_user_img).setVisibility(View.GONE);
        // Returning false lets Glide set the drawable on the target.
        return false;
    }
}
