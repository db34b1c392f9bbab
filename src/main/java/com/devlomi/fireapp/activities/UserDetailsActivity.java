package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.GroupUtils;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

import java.util.ArrayList;

import app.adapters.MediaAdapter;
import app.adapters.ParticipantAdapter;

/**
 * A contact's details: photo, name, about and phone; their chat's media, and muting it. For a group:
 * its members, adding, removing, renaming and who may write. Opened with the user's id as the "uid"
 * extra.
 */
public class UserDetailsActivity extends AppCompatActivity implements ParticipantAdapter.ParticipantListener {
    private static final int ADD_PARTICIPANTS = 1;
    User user;
    ImageView profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = LocalDatabase.getInstance().getUser(getIntent().getStringExtra("uid"));
        // An unknown id closes the screen before any layout is set.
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
        media.setAdapter(new MediaAdapter(this, LocalDatabase.getInstance().getMediaMessages(user.getUid()), user));
        Switch mute = findViewById(R.id.switch_mute);
        // Checked before the listener is attached, so the stored value does not fire it.
        mute.setChecked(user.isMuted());
        mute.setOnCheckedChangeListener(new UserMuteListener(this));
        findViewById(R.id.btn_message).setOnClickListener(new UserDetailsActionListener(this));
        findViewById(R.id.btn_call).setOnClickListener(new UserDetailsClickListener(this));
        findViewById(R.id.btn_block).setOnClickListener(new UserDetailsToggleListener(this));
        // Set for every user, even though a group's block button is hidden next.
        updateBlockState();
        // A group drops the call and block buttons and shows its members instead.
        if (user.isGroupBool()) showGroup();
        UserSession.fetchPhotoInfo(user, new UserPhotoCallback(this));
    }

    private void showGroup() {
        findViewById(R.id.btn_call).setVisibility(View.GONE);
        findViewById(R.id.btn_block).setVisibility(View.GONE);
        findViewById(R.id.layout_group).setVisibility(View.VISIBLE);
        RecyclerView members = findViewById(R.id.rv_participants);
        members.setLayoutManager(new LinearLayoutManager(this));
        members.setAdapter(new ParticipantAdapter(this, user.getGroup().getAdminsUids(), user.getGroup().getUsers(), this));
        // Being an admin decides adding, the invite link and the posting switch; renaming is open
        // to all.
        boolean admin = user.getGroup().getAdminsUids().contains(UserSession.currentUid());
        findViewById(R.id.btn_add_participants).setVisibility(admin ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden.
        findViewById(R.id.btn_add_participants).setOnClickListener(new AddParticipantsClickListener(this));
        findViewById(R.id.btn_invite_link).setVisibility(admin ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_invite_link).setOnClickListener(new ShareGroupLinkClickListener(this));
        findViewById(R.id.btn_rename_group).setOnClickListener(new RenameGroupClickListener(this));
        Switch onlyAdmins = findViewById(R.id.switch_only_admins);
        // Every member sees the switch, but only admins can flip it.
        onlyAdmins.setEnabled(admin);
        // Checked before the listener is attached, so the current setting does not fire it.
        onlyAdmins.setChecked(user.getGroup().isOnlyAdminsCanPost());
        onlyAdmins.setOnCheckedChangeListener(new OnlyAdminsCheckedListener(this));
    }

    void pickParticipants() {
        // The group's id puts the member picker in add-to-this-group mode.
        startActivityForResult(new Intent(this, NewGroupActivity.class).putExtra("uid", user.getUid()), ADD_PARTICIPANTS);
    }

    /**
     * Only for groups: rv_participants gets its adapter in showGroup.
     */
    void refreshMembers() {
        ((RecyclerView) findViewById(R.id.rv_participants)).getAdapter().notifyDataSetChanged();
    }

    /** A member's chat. */
    @Override
    public void onUserClick(User member, View view) {
        startActivity(new Intent(this, ChatActivity.class).putExtra("uid", member.getUid()));
    }

    /** An admin takes a member out of the group, or makes them an admin too. */
    @Override
    public void onUserLongClick(User member, View view) {
        // Non-admins get nothing on a long press.
        if (!user.getGroup().getAdminsUids().contains(UserSession.currentUid())) return;
        // One listener serves both buttons of the dialog.
        MemberActionListener action = new MemberActionListener(this, member);
        new AlertDialog.Builder(this).setMessage(member.getUserName())
                .setPositiveButton(R.string.remove, action)
                .setNeutralButton(R.string.make_admin, action)
                .setNegativeButton(R.string.cancel, null).show();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_PARTICIPANTS && resultCode == RESULT_OK) {
            // The picked members come back as a serialized ArrayList of User.
            GroupUtils.saveMembers(user.getUid(), (ArrayList<User>) data.getSerializableExtra("extra-selected-users"),
                    new MembersChangedCallback(this));
        }
    }

    /** Message: the chat with this user. */
    void handleActionClick() {
        startActivity(new Intent(this, ChatActivity.class).putExtra("uid", user.getUid()));
    }

    /** The phone number, in the dialer. */
    void handleInfoClick() {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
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
        // The callback is told which state was asked for, so it can store it on success.
        UserSession.updateFlag(UserSession.currentUid(), user.getUid(), blocked, new UserBlockCallback(this, blocked));
    }

    void updateBlockState() {
        // The two flags are always opposite, both following the stored blocked value.
        isPrimaryState = !user.isBlocked();
        isSecondaryState = user.isBlocked();
        ((TextView) findViewById(R.id.btn_block)).setText(user.isBlocked() ? R.string.unblock : R.string.block);
    }
}
