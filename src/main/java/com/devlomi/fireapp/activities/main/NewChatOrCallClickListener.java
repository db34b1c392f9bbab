/*
 * Click handler whose action follows the main activity's current page: it starts a new chat, a new
 * group or a new call.
 */
package com.devlomi.fireapp.activities.main;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.NewCallActivity;
import com.devlomi.fireapp.activities.NewChatActivity;

final class NewChatOrCallClickListener implements View.OnClickListener {
    final MainActivity activity;

    NewChatOrCallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int currentTab;
        currentTab = activity.getCurrentPage();
        // Page 0 opens the new chat screen, 1 starts group creation through the activity, and 2
        // opens the new call screen. Any other index does nothing.
        switch (currentTab) {
            case 0:
                activity.startActivity(new Intent(activity, NewChatActivity.class));
                break;
            case 1:
                activity.openCreateGroup();
                break;
            case 2:
                activity.startActivity(new Intent(activity, NewCallActivity.class));
                break;
        }
    }
}
