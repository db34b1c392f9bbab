package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.net.Uri;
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
        findViewById(R.id.btn_message).setOnClickListener(new UserDetailsActionListener(this));
        findViewById(R.id.btn_call).setOnClickListener(new UserDetailsClickListener(this));
        findViewById(R.id.btn_block).setOnClickListener(new UserDetailsToggleListener(this));
        updateBlockState();
        UserSession.syncGroup(user, new UserPhotoCallback(this));
    }

    /** Message: the chat with this user. */
    void handleActionClick() {
        startActivity(new Intent(this, ChatActivity.class).putExtra("uid", user.getUid()));
    }

    /** The phone number, in the dialer. */
    void handleInfoClick() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getPhone())));
    }

    /** Block when not blocked (primary), unblock when blocked (secondary). */
    boolean isPrimaryState;
    boolean isSecondaryState;

    void applyPrimaryAction() {
        setBlocked(true);
    }

    void applySecondaryAction() {
        setBlocked(false);
    }

    private void setBlocked(boolean blocked) {
        UserSession.updateFlag(UserSession.currentUid(), user.getUid(), blocked, success -> {
            if (success) {
                MessageSender.getInstance().setBlocked(user, blocked);
                updateBlockState();
            }
        });
    }

    private void updateBlockState() {
        isPrimaryState = !user.isBlocked();
        isSecondaryState = user.isBlocked();
        ((TextView) findViewById(R.id.btn_block)).setText(user.isBlocked() ? R.string.unblock : R.string.block);
    }
}
