/*
 * Forwards each search text change to the fragment on the pager's current page when that fragment
 * is a BaseAdFragment. Submitting a query adds nothing.
 */
package com.devlomi.fireapp.activities.main;

import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;

import app.adapters.TabPagerAdapter;
import app.ui.fragment.BaseAdFragment;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        TabPagerAdapter pagerAdapter = activity.getPagerAdapter();
        Fragment fragment;
        // The page is looked up again on every keystroke, so switching tabs mid-search sends later
        // text to the new page.
        if (pagerAdapter != null) fragment = pagerAdapter.getFragment(activity.getCurrentPage());
        else {
            fragment = null;
        }

        if (fragment instanceof BaseAdFragment) {
            ((BaseAdFragment) fragment).onSearchTextChanged(newText);
        }

        // Returning false leaves the search view free to run its default handling too.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
