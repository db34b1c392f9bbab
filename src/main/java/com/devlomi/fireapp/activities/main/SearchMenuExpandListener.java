/*
 * Lets the search menu item expand and collapse, and on collapse tells the activity to close its
 * search.
 */
package com.devlomi.fireapp.activities.main;

import android.view.MenuItem;

public final class SearchMenuExpandListener implements MenuItem.OnActionExpandListener {
    final MainActivity activity;

    SearchMenuExpandListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        this.activity.closeSearch();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Returning true allows the expansion; false would keep the item collapsed.
        return true;
    }
}
