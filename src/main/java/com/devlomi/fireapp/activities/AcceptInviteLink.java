package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.InviteLinkHelper;
import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.fireapp.views.AcceptInviteBottomSheet;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened with a group's invite link: a group already joined opens its chat; otherwise, unless this
 * user was banned from it, the group is previewed in AcceptInviteBottomSheet and Join adds this user.
 */
public class AcceptInviteLink extends AppCompatActivity implements AcceptInviteBottomSheet.AcceptInviteListener {
    String groupId;
    GroupManager.UserCallback userCallback;
    /**
     * Set once joining starts, so dismissing the sheet then does not finish the screen before the
     * join completes.
     */
    private boolean joining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AcceptInviteBottomSheet sheet = new AcceptInviteBottomSheet();
        sheet.show(getSupportFragmentManager(), null);
        // Made before the link is resolved, so it is ready when the group is previewed.
        userCallback = new GroupPreviewCallback(this, sheet);
        InviteLinkHelper.resolve(getIntent().getData(), new AcceptInviteLinkCallback(this));
    }

    void openGroupChat() {
        // For a group, the "uid" extra carries the group id.
        startActivity(new Intent(this, ChatActivity.class).putExtra("uid", groupId));
        finish();
    }

    void onLinkFailed() {
        Toast.makeText(this, R.string.link_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** This user becomes a member on the server, then the group is stored and its chat opens. */
    @Override
    public void onJoinClicked() {
        joining = true;
        String me = UserSession.currentUid();
        Map<String, Object> join = new HashMap<>();
        // Both paths go in one updateChildren call, so the group's members and this user's groups
        // change together or not at all. A new member is written as false.
        join.put("groups/" + groupId + "/users/" + me, false);
        join.put("userGroups/" + me + "/" + groupId, false);
        FireConstants.mainRef.updateChildren(join).addOnCompleteListener(new GroupJoinedListener(this));
    }

    @Override
    public void onDismiss() {
        // Closing the sheet without joining ends this screen.
        if (!joining) finish();
    }
}
