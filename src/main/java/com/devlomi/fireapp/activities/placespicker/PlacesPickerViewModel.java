/*
 * Keeps the picker's state across configuration changes. location holds the point the map centres
 * on, nearbyPlaces holds the latest geocoder results, and clearPlaces signals that a lookup
 * failed. fetchLocation sets location on the calling thread. fetchNearbyPlaces starts a thread
 * running NearbyPlacesLookup, which posts its results back into these fields.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.devlomi.fireapp.common.deferred.TaskAwaitKt;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Unit;

/**
 * The picker's data: the device's location, and the places the platform's geocoder knows near a point.
 */
public final class PlacesPickerViewModel extends ViewModel {
    /**
     * fetchLocation writes this field with setValue, so it must be called on the main thread.
     */
    final MutableLiveData<LatLng> location = new MutableLiveData<>();
    final MutableLiveData<List<Place>> nearbyPlaces = new MutableLiveData<>();
    final MutableLiveData<Unit> clearPlaces = new MutableLiveData<>();
    private final Context context;
    /**
     * NearbyPlacesLookup uses this geocoder from its own thread.
     */
    final Geocoder geocoder;

    PlacesPickerViewModel(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    /** The last fix any provider has; the location permission must be granted. */
    @SuppressLint("MissingPermission")
    void fetchLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are tried, and the first one that has a cached fix wins; with
        // none, location is left unchanged.
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null) {
                location.setValue(TaskAwaitKt.toLatLng(fix));
                return;
            }
        }
    }

    public void fetchNearbyPlaces(LatLng center) {
        // Each call starts a new thread, so lookups can overlap, and the one that posts last
        // decides the final value.
        new Thread(new NearbyPlacesLookup(this, center)).start();
    }
}
