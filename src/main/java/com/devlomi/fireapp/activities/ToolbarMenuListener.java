package com.devlomi.fireapp.activities;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * A screen's own toolbar: its items go to the screen's onOptionsItemSelected.
 */
class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final Activity activity;

    ToolbarMenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A toolbar that is not the action bar does not reach onOptionsItemSelected by itself;
        // this forwards its items.
        return activity.onOptionsItemSelected(item);
    }
}
