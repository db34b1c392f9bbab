package com.devlomi.fireapp.utils;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Gets this device's push token and saves it under the signed-in user, so that messages and calls
 * meant for them reach this device.
 */
public class TokenSaver {
    public interface SaveCallback {
        void onComplete(boolean complete);
    }

    public interface TokenCallback {
        void onToken(String token);

        void onFailure();
    }

    final SaveCallback callback;

    public TokenSaver(SaveCallback callback) {
        this.callback = callback;
    }

    public void fetchToken(TokenCallback tokenCallback) {
        // TokenTaskListener passes either the token or a failure on to tokenCallback.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenTaskListener(this, tokenCallback));
    }

    /**
     * Gets the token, then saves it; a failure to get it is reported as not saved.
     */
    public void fetchAndSaveToken() {
        fetchToken(new TokenSaveListener(this));
    }

    public void saveToken(String token) {
        // setValue replaces whatever token this uid held, so only the latest saved token is kept.
        FireConstants.tokensRef.child(UserSession.currentUid()).setValue(token)
                .addOnCompleteListener(new TokenSaveListener(this));
    }
}
