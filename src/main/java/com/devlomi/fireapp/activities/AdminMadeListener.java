package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The server made the member an admin: so does the stored group, and the list shows it.
 */
class AdminMadeListener implements OnCompleteListener<Void> {
    final UserDetailsActivity activity;
    final User member;

    AdminMadeListener(UserDetailsActivity activity, User member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The stored group changes only after the server succeeds, so the two stay in step.
        if (task.isSuccessful()) LocalDatabase.getInstance().addAdmin(activity.user.getUid(), member.getUid());
        // The list refreshes on failure too, showing the stored state unchanged.
        activity.refreshMembers();
    }
}
