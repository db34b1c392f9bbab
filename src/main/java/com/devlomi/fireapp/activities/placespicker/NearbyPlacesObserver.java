/*
 * Observer that fills the picker's place list with each nearby places result, but only while the
 * nearby switch is on. Results that arrive after the user turns it off are dropped.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.arch.lifecycle.Observer;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;

import app.ui.core.ViewIds;

import java.util.List;


final class NearbyPlacesObserver<T> implements Observer {
    final PlacesPickerActivity activity;

    NearbyPlacesObserver(PlacesPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        // The untyped observer value is cast straight to a list of places.
        showNearbyPlaces((List) t);
    }

    public final void showNearbyPlaces(List<Place> result) {
        // A null result throws here, before the list is touched.
        Log.d("quillbyte", "nearby places size " + result.size());
        SwitchCompat nearbySwitch = (SwitchCompat) activity.findView(ViewIds.switch_nearby_places);
        if (nearbySwitch.isChecked()) {
            // Clearing before adding makes each result replace the previous one instead of merging
            // with it.
            activity.places.clear();
            activity.places.addAll(result);
            activity.adapter.notifyDataSetChanged();
        }

    }
}
