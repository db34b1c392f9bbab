/*
 * Click handler that asks the places picker activity to fetch places again, passing null as the
 * argument.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final PlacesPickerActivity activity;

    ReloadClickListener(PlacesPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.fetchPlaces(null);
    }
}
