/*
 * Adapts a Realtime Database value listener to ValueCache.StringCallback, passing on only a value
 * that is already a String; a missing value, a non-String value or a cancelled read all become
 * onError.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class ValueCallbackListener implements ValueEventListener {
    /**
     * Must be non-null; unlike StringValueListener, no call here checks it.
     */
    final ValueCache.StringCallback callback;

    ValueCallbackListener(ValueCache.StringCallback param) {
        this.callback = param;
    }

    @Override
    public void onCancelled(DatabaseError databaseerror) {
        callback.onError();
    }

    @Override
    public void onDataChange(DataSnapshot datasnapshot) {
        if (datasnapshot.getValue() != null) {
            String value = null;
            // Example: a stored number arrives as a Long, fails this check and is reported as an
            // error.
            if (datasnapshot.getValue() instanceof String)
                value = (String) datasnapshot.getValue();
            if (value != null) {
                callback.onResult(value);
                return;
            } else {
                callback.onError();
                return;
            }
        } else {
            callback.onError();
            return;
        }
    }
}
