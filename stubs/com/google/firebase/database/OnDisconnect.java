// Stand-in for Firebase Realtime Database (not served): one in-memory tree for the whole process plays the
// server; listeners are called on the main looper after each change.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/** Writes kept by the server and made when this client's connection drops. */
public class OnDisconnect {
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public Task<Void> setValue(Object value) {
        // Converted when run, not at this call as in Firebase, so later changes to a bean get
        // written.
        ref.database.onDisconnect(ref.path, () -> ref.database.write(ref.path, Values.toStored(value)));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<Void> updateChildren(Map<String, Object> values) {
        final Map<String, Object> copy = new HashMap<>(values);
        ref.database.onDisconnect(ref.path, () -> ref.database.update(ref.path, copy));
        return Tasks.forResult(null);
    }

    public Task<Void> cancel() {
        ref.database.cancelOnDisconnect(ref.path);
        return Tasks.forResult(null);
    }
}
