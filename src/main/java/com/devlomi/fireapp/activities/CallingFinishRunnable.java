/*
 * Closes the calling screen when run, reaching the activity through the FinishHandler that owns
 * this runnable.
 */
package com.devlomi.fireapp.activities;

class CallingFinishRunnable implements Runnable {

    final CallingActivity.FinishHandler owner;

    CallingFinishRunnable(CallingActivity.FinishHandler owner) {

        this.owner = owner;


    }

    @Override
    public void run() {
        owner.activity.finish();


    }
}
