/*
 * Lets the user send either the point under the map's centre or a listed place. onCreate connects
 * the view model's three LiveData fields to observers and the buttons to listeners, then asks the
 * MapView for its map. onMapReady stores the map and calls fetchPlaces, which first makes sure the
 * location permission is held. Only then does it check the location settings and ask for a
 * location.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.Manifest;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.common.deferred.TaskAwaitKt;
import com.devlomi.fireapp.utils.PermissionUtils;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import app.ui.core.ViewIds;

/**
 * Picks a location to send: the map's centre, or a nearby place. The result's "place" extra holds it.
 */
public final class PlacesPickerActivity extends AppCompatActivity implements OnMapReadyCallback, PlacesAdapter.OnPlaceClickListener {
    /**
     * Null until onMapReady runs; submitSelection does nothing while it is null.
     */
    GoogleMap map;
    Marker marker;
    /**
     * If these options are set before the map is ready, onMapReady adds a marker from them.
     */
    MarkerOptions markerOptions;
    PlacesPickerViewModel viewModel;
    /**
     * This list is final and handed to the adapter, so changes made to it must be followed by a
     * notify call, as clearPlaces does.
     */
    final List<Place> places = new ArrayList<>();
    PlacesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_picker);
        // The factory gets the application context, so the view model's LocationManager and
        // Geocoder never hold this activity.
        viewModel = new ViewModelProvider(this, new PlacesPickerViewModelFactory(getApplicationContext()))
                .get(PlacesPickerViewModel.class);
        // Observers tied to this lifecycle owner receive values only while the activity is started
        // or resumed.
        viewModel.location.observe(this, new LatLngObserver(this));
        viewModel.nearbyPlaces.observe(this, new NearbyPlacesObserver(this));
        viewModel.clearPlaces.observe(this, new ClearPlacesObserver(this));
        adapter = new PlacesAdapter(this, places);
        adapter.setListener(this);
        RecyclerView list = findViewById(R.id.rv_places);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((SwitchCompat) findView(ViewIds.switch_nearby_places)).setOnCheckedChangeListener(new NearbyToggleListener(this));
        findViewById(R.id.btn_send_location).setOnClickListener(new PlacesPickerClickListener(this));
        findViewById(R.id.btn_reload).setOnClickListener(new ReloadClickListener(this));
        MapView mapView = findViewById(R.id.map_view);
        // The MapView needs lifecycle calls forwarded to it, with onCreate getting the saved
        // state, before it can load a map.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnCameraMoveListener(new CameraMoveListener(this, map));
        if (markerOptions != null) marker = map.addMarker(markerOptions);
        // Passing null means the device's last known fix is used rather than a given point.
        fetchPlaces(null);
    }

    /** Asks for the location permission when it is missing, else for a fix (the device's, or the given one). */
    void fetchPlaces(LatLng at) {
        // Without the permission this asks for it and stops; onRequestPermissionsResult calls
        // fetchPlaces(null) again once it is granted.
        if (!PermissionUtils.hasLocationPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        // The settings check uses a default LocationRequest and reports to
        // LocationSettingsResultListener; the location fetch below does not wait for it.
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create()).build())
                .addOnCompleteListener(new LocationSettingsResultListener(this));
        // A given point goes straight into location, so LatLngObserver handles it just as it would
        // a fix the device found.
        if (at == null) viewModel.fetchLocation();
        else viewModel.location.setValue(at);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This tests the current permission state rather than grantResults or the request code.
        if (PermissionUtils.hasLocationPermission(this)) fetchPlaces(null);
    }

    View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onPlaceClick(View view, Place place) {
        setResult(RESULT_OK, new Intent().putExtra("place", place));
        finish();
    }

    /** Sends the point under the map's centre marker. */
    void submitSelection() {
        if (map == null) return;
        // The camera target is the map's centre. For example, a target of (48.85, 2.35) is sent as
        // a Place named by R.string.location, with toLatLngString of that point as its address.
        LatLng center = map.getCameraPosition().target;
        // The view is null because no list row was clicked.
        onPlaceClick(null, new Place(getString(R.string.location),
                TaskAwaitKt.toLatLngString(center), null, center));
    }

    void clearPlaces() {
        places.clear();
        adapter.notifyDataSetChanged();
    }
}
