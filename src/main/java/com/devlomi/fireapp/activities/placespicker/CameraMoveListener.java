/*
 * Camera listener for the places picker. On each camera move it keeps the marker at the map
 * center. While the nearby places switch is on, it also asks the view model for places near that
 * center.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.support.v7.widget.SwitchCompat;

import app.ui.core.ViewIds;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

final class CameraMoveListener implements GoogleMap.OnCameraMoveListener {
    final PlacesPickerActivity activity;
    final GoogleMap map;

    CameraMoveListener(PlacesPickerActivity activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public final void onCameraMove() {
        Marker marker = activity.marker;
        if (marker != null) {
            // The marker position comes from the activity's map field, while the nearby lookup
            // below reads the center from the map passed to the constructor.
            marker.setPosition(activity.map.getCameraPosition().target);
        }

        SwitchCompat nearbySwitch = (SwitchCompat) activity.findView(ViewIds.switch_nearby_places);
        PlacesPickerViewModel viewModel;
        // A fetch is requested on every move event while the switch is checked, not only when the
        // camera stops.
        if (nearbySwitch.isChecked()) {
            LatLng center = map.getCameraPosition().target;
            viewModel = activity.viewModel;
            viewModel.fetchNearbyPlaces(center);
        }

    }
}
