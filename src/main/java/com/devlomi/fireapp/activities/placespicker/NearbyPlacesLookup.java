/*
 * Runs on the worker thread that PlacesPickerViewModel.fetchNearbyPlaces starts, and turns one
 * point into at most ten Place entries through the geocoder. It uses postValue because it is off
 * the main thread. A lookup that succeeds posts the list to nearbyPlaces; an IOException posts
 * only the clearPlaces signal.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Asks the platform's geocoder, off the main thread, what it knows near a point; a failed lookup
 * clears the list.
 */
final class NearbyPlacesLookup implements Runnable {
    final PlacesPickerViewModel viewModel;
    final LatLng center;

    NearbyPlacesLookup(PlacesPickerViewModel viewModel, LatLng center) {
        this.viewModel = viewModel;
        this.center = center;
    }

    @Override
    public void run() {
        List<Place> places = new ArrayList<>();
        try {
            // The geocoder returns at most ten addresses near the centre, and each one becomes a
            // Place in the order the geocoder gives them.
            for (Address address : viewModel.geocoder.getFromLocation(center.latitude, center.longitude, 10)) {
                // When the address has no feature name, its first address line serves as the name.
                String name = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                places.add(new Place(name, address.getAddressLine(0), null,
                        new LatLng(address.getLatitude(), address.getLongitude())));
            }
        } catch (IOException e) {
            // Only clearPlaces is posted, so nearbyPlaces keeps whatever list it held before.
            viewModel.clearPlaces.postValue(Unit.INSTANCE);
            return;
        }
        viewModel.nearbyPlaces.postValue(places);
    }
}
