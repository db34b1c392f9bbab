package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.GroupManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * This user is a member on the server: the group is fetched and stored, then its chat opens.
 */
class GroupJoinedListener implements OnCompleteListener<Void> {
    final AcceptInviteLink activity;

    GroupJoinedListener(AcceptInviteLink activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Runs when the join task completes, using the group id the activity holds.
        GroupManager.fetchGroup(activity, activity.groupId, false, new AcceptInviteLinkCallback(activity));
    }
}
