package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The token got is saved; whether it was saved (and a token that could not be got, as not saved)
 * goes to the saver's callback.
 */
final class TokenSaveListener implements TokenSaver.TokenCallback, OnCompleteListener<Void> {
    final TokenSaver saver;

    TokenSaveListener(TokenSaver saver) {
        this.saver = saver;
    }

    @Override
    public void onToken(String token) {
        // saveToken registers a fresh listener of this class, whose onComplete reports the save.
        saver.saveToken(token);
    }

    @Override
    public void onFailure() {
        saver.callback.onComplete(false);
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // The saved flag is set only on success and never cleared here.
            PreferenceStore.setTokenSaved(true);
        }
        saver.callback.onComplete(task.isSuccessful());
    }
}
