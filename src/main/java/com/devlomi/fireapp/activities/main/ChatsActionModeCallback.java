package com.devlomi.fireapp.activities.main;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.ayt.totokia.R;

/**
 * Selection mode of the chats tab: deleting the selected chats, or leaving the selected groups,
 * asks first; when it ends the selection goes.
 */
class ChatsActionModeCallback implements ActionMode.Callback {
    final MainActivity activity;

    ChatsActionModeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_action_chats, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_item_delete) {
            confirm(R.string.delete_chats_confirmation, new DeleteChatsListener(activity));
        } else if (item.getItemId() == R.id.menu_item_exit_group) {
            confirm(R.string.exit_groups_confirmation, new LeaveGroupsListener(activity));
        }
        return true;
    }

    private void confirm(int message, DialogInterface.OnClickListener onYes) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.confirmation)
                .setMessage(message)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, onYes)
                .show();
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.onActionModeEnded();
    }
}
