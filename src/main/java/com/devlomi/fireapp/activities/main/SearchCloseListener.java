/*
 * When the search view closes, tells the activity to close its search. It returns true, so the
 * view skips its own default clearing and collapse.
 */
package com.devlomi.fireapp.activities.main;

import android.support.v7.widget.SearchView;

final class SearchCloseListener implements SearchView.OnCloseListener {
    final MainActivity activity;

    SearchCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClose() {
        activity.closeSearch();
        return true;
    }
}
