// Stand-in for Google Play services' LocationRequest (see LocationServices).
package com.google.android.gms.location;

public class LocationRequest {
    public static LocationRequest create() {
        return new LocationRequest();
    }
}
