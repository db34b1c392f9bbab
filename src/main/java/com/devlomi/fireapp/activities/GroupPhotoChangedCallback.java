package com.devlomi.fireapp.activities;

import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.UserSession;

import java.io.File;

/**
 * On failure nothing happens: no toast and no group event.
 */
class GroupPhotoChangedCallback implements UserSession.ResultCallback {
    final ProfilePhotoActivity activity;
    final File file;

    GroupPhotoChangedCallback(ProfilePhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        if (isSuccess) {

            try {
                c.a.a.f_2 load = c.a.a.m_2.a(activity).a(file);
                load.a_9(c.a.a.d.b.b_2.NONE);
                load.a_15(true);
                load.a(activity.imageTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The event is still recorded if showing the new image failed, because load errors are
            // only logged.
            new GroupEvent(PreferenceStore.getCurrentUserId(), 5, null).createGroupEvent(activity.uid, null);
            Toast.makeText(activity, R.string.image_changed, Toast.LENGTH_SHORT).show();
        }

    }
}
