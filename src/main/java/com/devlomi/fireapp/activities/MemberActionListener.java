/*
 * Handles the member dialog's buttons for the group whose id is the details screen's user uid. The
 * positive button goes through GroupUtils.checkMemberInGroup and then refreshes the member list.
 * Any other button writes true under the member's id in the group's "users" node and reports
 * through AdminMadeListener.
 */
package com.devlomi.fireapp.activities;

import android.content.DialogInterface;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.GroupUtils;

/**
 * An admin's choice for a member: remove them (positive button) or make them an admin (neutral).
 */
class MemberActionListener implements DialogInterface.OnClickListener {
    final UserDetailsActivity activity;
    final User member;

    MemberActionListener(UserDetailsActivity activity, User member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String groupId = activity.user.getUid();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            GroupUtils.checkMemberInGroup(groupId, member.getUid(), new MembersChangedCallback(activity));
        } else {
            FireConstants.groupsRef.child(groupId).child("users").child(member.getUid()).setValue(true)
                    .addOnCompleteListener(new AdminMadeListener(activity, member));
        }
    }
}
