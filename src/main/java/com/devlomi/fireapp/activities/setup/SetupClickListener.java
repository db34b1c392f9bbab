package com.devlomi.fireapp.activities.setup;

import android.view.View;

import com.ayt.totokia.R;

/**
 * The set-up screen's photo picks another one; its next button saves the profile.
 */
class SetupClickListener implements View.OnClickListener {
    final SetupUserActivity activity;

    SetupClickListener(SetupUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.user_img_setup) {
            activity.pickPhoto();
        } else {
            activity.completeSetup();
        }
    }
}
