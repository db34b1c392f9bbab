/*
 * After a successful write, stores SUBSCRIBED as the presence state in preferences; a failed write
 * leaves the stored state unchanged.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnSuccessListener;

import app.core.data.model.types.PresenceState;

final class OnlineSetListener implements OnSuccessListener<Void> {
        @Override
        public void onSuccess(Void aVoid) {
            PreferenceStore.setPresenceState(PresenceState.SUBSCRIBED);
        }
    }
