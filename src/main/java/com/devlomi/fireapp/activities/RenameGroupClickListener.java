/*
 * Opens an EditTextDialog prefilled with the group's current name. The typed name goes to
 * GroupRenameListener, which sends it to the server and updates the screen on success.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

import com.devlomi.fireapp.views.dialogs.EditTextDialog;

/**
 * Asks for the group's new name, starting from its name now.
 */
class RenameGroupClickListener implements View.OnClickListener {
    final UserDetailsActivity activity;

    RenameGroupClickListener(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditTextDialog dialog = new EditTextDialog(activity, activity.user.getUserName());
        dialog.setListener(new GroupRenameListener(activity));
        dialog.show();
    }
}
