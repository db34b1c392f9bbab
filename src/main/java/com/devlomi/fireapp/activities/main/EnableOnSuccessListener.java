/*
 * Stateless handler for a void task, shared through INSTANCE: each success sets a preference flag
 * to true, and failures never reach it.
 */
package com.devlomi.fireapp.activities.main;

import com.devlomi.fireapp.utils.PreferenceStore;
import com.google.android.gms.tasks.OnSuccessListener;

final class EnableOnSuccessListener<TResult> implements OnSuccessListener<Void> {
    public static final EnableOnSuccessListener INSTANCE = new EnableOnSuccessListener<>();

    @Override
    public final void onSuccess(Void it) {
        PreferenceStore.setFlag(true);
    }
}
