/*
 * Refreshes the calling screen's UI when run, reaching the activity through the RefreshHandler
 * that owns this runnable.
 */
package com.devlomi.fireapp.activities;

class CallingRefreshRunnable implements Runnable {

    final CallingActivity.RefreshHandler owner;

    CallingRefreshRunnable(CallingActivity.RefreshHandler owner) {

        this.owner = owner;


    }

    @Override
    public void run() {
        owner.activity.updateCallUi();


    }
}
