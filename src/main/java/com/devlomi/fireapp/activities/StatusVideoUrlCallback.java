/*
 * Plays a status video once its URL is resolved; a null URL is ignored, so nothing plays and no
 * error is shown.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.VideoUrlResolver;

class StatusVideoUrlCallback implements VideoUrlResolver.Callback {
    final ViewStatusActivity activity;

    StatusVideoUrlCallback(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String url) {
        if (url != null) {
            activity.playVideo(url);
        }
    }
}
