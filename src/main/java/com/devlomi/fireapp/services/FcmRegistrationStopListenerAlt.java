/*
 * Ends FCMRegistrationService when the token save finishes, whatever the outcome, since the
 * complete flag is ignored.
 */
package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.TokenSaver;

class FcmRegistrationStopListenerAlt implements TokenSaver.SaveCallback {
    final FCMRegistrationService service;

    FcmRegistrationStopListenerAlt(FCMRegistrationService service) {
        this.service = service;
    }

    @Override
    public void onComplete(boolean complete) {
        service.stopSelf();
    }
}
