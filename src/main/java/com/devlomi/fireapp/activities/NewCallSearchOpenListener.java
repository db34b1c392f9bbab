/*
 * Marks the new-call screen as searching when its search box opens, by setting the activity's
 * package-visible isSearching flag.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

/**
 * The new-call screen's search box was opened.
 */
class NewCallSearchOpenListener implements View.OnClickListener {
    final NewCallActivity activity;

    NewCallSearchOpenListener(NewCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isSearching = true;
    }
}
