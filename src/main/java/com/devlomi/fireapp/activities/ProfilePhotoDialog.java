package com.devlomi.fireapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

/**
 * A user's quick profile over the list: their photo and name, and the ways on to their chat, their
 * details and the photo itself. Opened with the user's id as the "uid" extra.
 */
public class ProfilePhotoDialog extends AppCompatActivity {
    /**
     * Set once in onCreate; the button listeners are handed this screen.
     */
    User user;
    ImageView photoImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = LocalDatabase.getInstance().getUser(getIntent().getStringExtra("uid"));
        // An unknown id closes the dialog before its layout is set.
        if (user == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_profile_photo_dialog);
        photoImageView = findViewById(R.id.img_profile_photo);
        ((TextView) findViewById(R.id.tv_profile_name)).setText(user.getUserName());
        findViewById(R.id.btn_profile_chat).setOnClickListener(new ProfilePhotoOpenChatListener(this));
        findViewById(R.id.btn_profile_details).setOnClickListener(new ProfilePhotoOpenDetailsListener(this));
        findViewById(R.id.btn_profile_photo).setOnClickListener(new ProfilePhotoOpenPhotoListener(this));
        // photoImageView is assigned before the load starts.
        UserSession.loadPhoto(user, new ProfilePhotoLoadCallback(this));
    }
}
