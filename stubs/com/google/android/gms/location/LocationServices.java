// Stand-in for Google Play services' location API (its settings check needs Google Play services on a
// device): the check is answered from the platform's location providers.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
