package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.GroupUtils;

/**
 * The group's members changed on the server: the list shows them again.
 */
class MembersChangedCallback implements GroupUtils.BooleanResultCallback {
    final UserDetailsActivity activity;

    MembersChangedCallback(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // The list is refreshed whether or not the change succeeded.
        activity.refreshMembers();
    }
}
