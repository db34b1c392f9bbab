/*
 * Observer that empties the activity's place list each time its Unit event fires; the event
 * carries no data, only the signal.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.arch.lifecycle.Observer;

import kotlin.Unit;

final class ClearPlacesObserver<T> implements Observer<Unit> {
    final PlacesPickerActivity activity;

    ClearPlacesObserver(PlacesPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Unit it) {
        activity.clearPlaces();
    }
}
