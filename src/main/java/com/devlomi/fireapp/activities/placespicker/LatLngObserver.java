/*
 * Shows each location the observed data emits. On the first value it creates the marker, then it
 * moves the marker to the point and centres the camera there at zoom 15.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.arch.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.jvm.internal.Intrinsics;

final class LatLngObserver<T> implements Observer<LatLng> {
    final PlacesPickerActivity activity;

    LatLngObserver(PlacesPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(LatLng it) {
        // The marker is made only once. If the map is not ready, markerOptions is still stored but
        // no marker is added, so a later value tries again.
        if (activity.marker == null) {
            MarkerOptions options = new MarkerOptions();
            if (it == null) {
                // A null location throws here instead of building a marker with no position.
                Intrinsics.throwNpe();
            }
            activity.markerOptions = options.position(it);
            if (activity.map != null) {
                activity.marker = activity.map
                        .addMarker(activity.markerOptions);
            }
        }

        Marker marker = activity.marker;
        if (marker != null) {
            marker.setPosition(it);
        }

        GoogleMap map = activity.map;
        if (map != null) {
            // The camera jumps without animation and resets the zoom to 15 on every value.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, (float) 15));
        }

    }
}
