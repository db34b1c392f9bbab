// Stand-in for Google Maps' CameraUpdateFactory (see model/LatLng).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    /**
     * This works at any time. Google Maps' factory fails until the maps library is initialized.
     */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(new CameraPosition(target, zoom));
    }
}
