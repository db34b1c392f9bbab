/*
 * Base activity that, when a subclass enables it, creates a PresenceManager and pauses or resumes
 * it together with MyApp's activity tracking in each onPause and onResume.
 */
package com.devlomi.fireapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.PresenceManager;

public abstract class PresenceActivity extends AppCompatActivity {
    //For Presence
    private PresenceManager presenceManager;

    //if true, presence is tracked while this activity is paused/resumed
    public abstract boolean enablePresence();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enablePresence must keep returning the same value, because presenceManager exists only
        // if it was true here in onCreate.
        if (enablePresence()) {
            presenceManager = new PresenceManager();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (enablePresence()) {
            presenceManager.pause();
            MyApp.activityPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (enablePresence()) {
            presenceManager.resume();
            MyApp.activityResumed();
        }
    }


}
