/*
 * Dialog button handler that calls SplashActivity.fetchAndSaveContacts again, ignoring which
 * dialog or button raised the click.
 */
package com.devlomi.fireapp.activities;

import android.content.DialogInterface;

//Runs again the [fetchAndSaveContacts] method
class SplashRetryListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashRetryListener(SplashActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fetchAndSaveContacts();


    }
}
