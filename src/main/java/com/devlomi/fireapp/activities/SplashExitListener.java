/*
 * Dialog button handler that finishes SplashActivity, whichever dialog or button index raised the
 * click.
 */
package com.devlomi.fireapp.activities;

import android.content.DialogInterface;

//Quit the Activity
class SplashExitListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashExitListener(SplashActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
