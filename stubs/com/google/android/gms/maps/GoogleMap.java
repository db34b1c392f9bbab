// Stand-in for Google Maps' GoogleMap (map rendering needs Google Play services on a device): keeps the
// camera and the markers that MapView draws; dragging the view moves the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraMoveListener cameraMoveListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** Degrees that one pixel spans at the camera's zoom, as on a 256-pixel world tile. */
    double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, camera.zoom));
    }

    void panBy(float dx, float dy) {
        double step = degreesPerPixel();
        LatLng target = camera.target;
        // Latitude moves linearly per pixel here, unlike the real map's Mercator projection.
        camera = new CameraPosition(new LatLng(Math.max(-85, Math.min(85, target.latitude + dy * step)),
                target.longitude - dx * step), camera.zoom);
        view.invalidate();
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    }
}
