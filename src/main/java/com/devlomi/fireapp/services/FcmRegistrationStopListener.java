/*
 * Stops FCMRegistrationService once the token save reports back; complete is not read, so a failed
 * save also stops it.
 */
package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.TokenSaver;

class FcmRegistrationStopListener implements TokenSaver.SaveCallback {
    final FCMRegistrationService service;

    FcmRegistrationStopListener(FCMRegistrationService service) {
        this.service = service;
    }

    @Override
    public void onComplete(boolean complete) {
        service.stopSelf();
    }
}
