// Stand-in for Google Maps' Marker (see LatLng): a point the stand-in map draws.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final Runnable redraw;

    public Marker(MarkerOptions options, Runnable redraw) {
        this.position = options.position;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw.run();
    }
}
