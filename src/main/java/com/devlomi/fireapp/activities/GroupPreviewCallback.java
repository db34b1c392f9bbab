package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.views.AcceptInviteBottomSheet;

/**
 * The linked group, read from the server, is previewed in the sheet; a group that can't be read
 * fails the link.
 */
class GroupPreviewCallback implements GroupManager.UserCallback {
    final AcceptInviteLink activity;
    final AcceptInviteBottomSheet sheet;

    GroupPreviewCallback(AcceptInviteLink activity, AcceptInviteBottomSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onUser(User user, int count) {
        // The count goes to the sheet unchanged, to be shown with the group.
        sheet.showGroup(user, count);
    }

    @Override
    public void onCancel() {
        // A cancelled read ends the invite flow as a failed link.
        activity.onLinkFailed();
    }
}
