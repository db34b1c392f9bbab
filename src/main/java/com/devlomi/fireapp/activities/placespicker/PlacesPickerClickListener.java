/*
 * Click handler that tells the places picker activity to submit its current selection; the clicked
 * view is not used.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.view.View;

final class PlacesPickerClickListener implements View.OnClickListener {
    final PlacesPickerActivity activity;

    PlacesPickerClickListener(PlacesPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submitSelection();
    }
}
