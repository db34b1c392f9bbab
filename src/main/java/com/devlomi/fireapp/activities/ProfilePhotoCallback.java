package com.devlomi.fireapp.activities;

import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.UserSession;

import java.io.File;

class ProfilePhotoCallback implements UserSession.ResultCallback {
    final ProfilePhotoActivity activity;
    final File file;

    ProfilePhotoCallback(ProfilePhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        // On failure nothing is shown. On success the toast still appears if reloading the image
        // threw.
        if (isSuccess) {
            try {
                c.a.a.f_2 load = c.a.a.m_2.a(activity).a(file);
                load.a_9(c.a.a.d.b.b_2.NONE);
                load.a_15(true);
                load.a(activity.imageTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Toast.makeText(activity, R.string.image_changed, Toast.LENGTH_SHORT).show();
        }

    }
}
