package com.devlomi.fireapp.activities;

import android.view.View;

class ImageLoadTarget extends c.a.a.h.b.g_2<c.a.a.d.d.b.b_2> {
    final ViewStatusActivity activity;

    ImageLoadTarget(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.d.d.b.b_2 resource, c.a.a.h.a.c_2<? super c.a.a.d.d.b.b_2> glideAnimation) {
        // Progress starts only once the image arrives, so load time does not count against the
        // status.
        activity.progressBar.setVisibility(View.GONE);
        activity.storiesProgressView.start(activity.status);
        activity.statusImage.setImageDrawable(resource);
    }
}
