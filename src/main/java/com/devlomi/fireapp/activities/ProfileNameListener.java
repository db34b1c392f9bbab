package com.devlomi.fireapp.activities;

import android.content.Intent;

import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.activities.setup.SetupUserActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * A user whose node has a name has set up their profile: the main screen, else the profile set-up.
 */
class ProfileNameListener implements ValueEventListener {
    final SplashActivity activity;

    ProfileNameListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The screen may have closed while the read was pending; no screen is started from it
        // then.
        if (activity.isFinishing()) {
            return;
        }
        // The read is of the user's "name" child, so a node without a name also counts as no
        // profile.
        Class<?> next = dataSnapshot.exists() ? MainActivity.class : SetupUserActivity.class;
        activity.startActivity(new Intent(activity, next));
        // Finishing keeps the splash out of the back stack.
        activity.finish();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
