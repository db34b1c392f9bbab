/*
 * Handles the nearby places switch. Turning it on fetches places around the map center when
 * location permission is granted; without permission it flips the switch back and shows a toast.
 * Turning it off empties the list.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.PermissionUtils;
import com.google.android.gms.maps.model.LatLng;

final class NearbyToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PlacesPickerActivity activity;

    NearbyToggleListener(PlacesPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!PermissionUtils.hasLocationPermission(activity)) {
                // toggle() turns the switch off again. That fires this listener with false, which
                // clears the list.
                buttonView.toggle();
                Toast.makeText(activity, R.string.missing_permissions, Toast.LENGTH_SHORT).show();
            } else {
                PlacesPickerViewModel viewModel = activity.viewModel;
                // This assumes activity.map is set, because the camera target is read without a
                // null check.
                LatLng target = activity.map.getCameraPosition().target;
                viewModel.fetchNearbyPlaces(target);
            }
        } else {
            activity.places.clear();
            activity.adapter.notifyDataSetChanged();
        }

    }
}
