// Stand-in for Google Maps' UiSettings (see model/LatLng): the stand-in map has no toolbar.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Ignored in this stub; the real map shows or hides its toolbar.
     */
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
