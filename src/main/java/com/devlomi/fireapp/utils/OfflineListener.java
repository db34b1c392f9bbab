/*
 * Stores the offline presence state in preferences once the server write it listens to succeeds; a
 * failed write changes nothing.
 */
package com.devlomi.fireapp.utils;

import app.core.data.model.types.PresenceState;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Remembers that the last-seen time was written.
 */
final class OfflineListener implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void aVoid) {
        PreferenceStore.setPresenceState(PresenceState.OFFLINE);
    }
}
