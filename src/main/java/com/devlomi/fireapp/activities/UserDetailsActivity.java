package com.devlomi.fireapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.MessageSender;
import com.devlomi.fireapp.utils.UserSession;

import app.adapters.MediaAdapter;

/**
 * A contact's details: photo, name, about and phone; their chat's media, and muting it. Opened with
 * the user's id as the "uid" extra.
 */
public class UserDetailsActivity extends AppCompatActivity {
    User user;
    ImageView profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = MessageSender.getInstance().getUser(getIntent().getStringExtra("uid"));
        if (user == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_user_details);
        profileImage = findViewById(R.id.img_profile);
        ((TextView) findViewById(R.id.tv_name)).setText(user.getUserName());
        ((TextView) findViewById(R.id.tv_status)).setText(user.getStatus());
        ((TextView) findViewById(R.id.tv_phone)).setText(user.getPhone());
        findViewById(R.id.btn_media).setOnClickListener(new OpenMediaGalleryListener(this));
        RecyclerView media = findViewById(R.id.rv_media);
        media.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        media.setAdapter(new MediaAdapter(this, MessageSender.getInstance().getMediaMessages(user.getUid()), user));
        Switch mute = findViewById(R.id.switch_mute);
        mute.setChecked(user.isMuted());
        mute.setOnCheckedChangeListener(new UserMuteListener(this));
        UserSession.syncGroup(user, new UserPhotoCallback(this));
    }
}
