// Stand-in for Google Play services' LocationSettingsRequest (see LocationServices).
package com.google.android.gms.location;

public class LocationSettingsRequest {
    public static class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            // Dropped in this stub; the real builder keeps the request.
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
