/*
 * Single-read listener for toDeferredReference: a data change completes the deferred with the
 * snapshot, and a cancelled read completes it exceptionally, so the awaiting coroutine either gets
 * the snapshot or gets the exception thrown.
 */
package com.devlomi.fireapp.common.deferred;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;

import kotlinx.coroutines.CompletableDeferred;

public final class ReferenceValueListener implements ValueEventListener {
    final CompletableDeferred $deferred;

    ReferenceValueListener(CompletableDeferred deferred) {
        this.$deferred = deferred;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        this.$deferred.complete( snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        CompletableDeferred deferred = this.$deferred;
        // The error is turned into a DatabaseException so await can rethrow it.
        DatabaseException exception = error.toException();
        deferred.completeExceptionally( exception);
    }
}
