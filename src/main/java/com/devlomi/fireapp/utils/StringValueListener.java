/*
 * Adapts a Realtime Database value listener to ValueCache.ResultCallback: a cancelled read becomes
 * onError, and a present value is converted with getValue(String.class) and passed to onResult. A
 * null callback is tolerated, and every event is then dropped.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class StringValueListener implements ValueEventListener {
    final ValueCache.ResultCallback callback;

    StringValueListener(ValueCache.ResultCallback param) {
        this.callback = param;
    }

    @Override
    public void onCancelled(DatabaseError databaseerror) {
        // Cancellation, such as a denied read, is the only path to onError here.
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onDataChange(DataSnapshot datasnapshot) {
        // A null value from getValue() is reported as a null result, not an error.
        if (datasnapshot.getValue() == null) {
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            String s = datasnapshot.getValue(String.class);
            if (callback != null) {
                callback.onResult(s);
                return;
            }
        }
    }
}
