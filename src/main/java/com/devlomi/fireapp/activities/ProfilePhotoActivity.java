/*
 * Shows a user's or group's photo full size through UserSession.loadPhoto. For this user's own
 * photo, or for a group admin, the toolbar offers a change item. The image picked with it is
 * copied into app storage and uploaded through either the group path or the user path.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.FileUtils;
import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

import java.io.File;
import java.io.IOException;

/**
 * A user's photo, full size. On this user's own photo the "change" item picks another one, which is
 * uploaded with its thumbnail (ProfilePhotoCallback). Opened with the user's id as the "uid" extra.
 */
public class ProfilePhotoActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult so that other results are ignored.
     */
    private static final int PICK_PHOTO = 1;
    String uid;
    ImageView imageTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        User user = LocalDatabase.getInstance().getUser(uid);
        // An id with no stored user closes the screen before any view is set.
        if (user == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_profile_photo);
        imageTarget = findViewById(R.id.img_full_photo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(user.getUserName());
        // This user's own photo can be changed, and so can a group's photo by its admins.
        if (uid.equals(UserSession.currentUid())
                || user.isGroupBool() && user.getGroup().getAdminsUids().contains(UserSession.currentUid())) {
            toolbar.inflateMenu(R.menu.menu_profile_photo);
            toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        }
        UserSession.loadPhoto(user, new FullPhotoLoadListener(this, user));
    }

    /** "Change" picks another photo. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item lands here. The picker returns a content Uri in data.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other requests stop here, so data is read only on RESULT_OK.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK) return;
        // The current milliseconds in the name give each pick its own file in app storage.
        File photo = new File(getFilesDir(), "profile-" + System.currentTimeMillis() + ".jpg");
        try {
            FileUtils.copyUri(this, data.getData(), photo);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The user is looked up again by uid here rather than kept from onCreate.
        if (LocalDatabase.getInstance().getUser(uid).isGroupBool()) {
            GroupManager.uploadFile(photo.getPath(), uid, new GroupPhotoChangedCallback(this, photo));
        } else {
            UserSession.uploadPhoto(photo.getPath(), new ProfilePhotoCallback(this, photo));
        }
    }
}
