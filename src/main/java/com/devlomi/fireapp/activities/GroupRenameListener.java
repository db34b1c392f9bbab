package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.GroupUtils;
import com.devlomi.fireapp.views.common.SelectionView;

/**
 * The group takes the typed name on the server; once it has, the screen shows it.
 */
class GroupRenameListener implements SelectionView.OnSelectedListener {
    final UserDetailsActivity activity;

    GroupRenameListener(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String name) {
        // The callback carries the same name, so the screen shows what was sent rather than
        // re-reading the group.
        GroupUtils.updateGroupName(activity.user.getUid(), name, new GroupRenamedCallback(activity, name));
    }
}
