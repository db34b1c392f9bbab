// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push's data, as the relay put it in the
// intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            // Only "from" is dropped; Firebase also leaves out its own google.* keys.
            if (!key.equals("from")) data.put(key, extras.getString(key));
        }
        return data;
    }

    /** The topic it came through ("/topics/<name>"), or null for a push to this device. */
    public String getFrom() {
        return extras.getString("from");
    }
}
