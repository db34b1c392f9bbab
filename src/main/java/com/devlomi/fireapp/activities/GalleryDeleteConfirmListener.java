/*
 * Positive-button handler of the gallery's delete dialog. It only forwards to
 * MediaGalleryActivity.deleteSelected, which deletes the items and then leaves selection mode.
 */
package com.devlomi.fireapp.activities;

import android.content.DialogInterface;

/**
 * The selected media are deleted once confirmed.
 */
class GalleryDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MediaGalleryActivity activity;

    GalleryDeleteConfirmListener(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();
    }
}
