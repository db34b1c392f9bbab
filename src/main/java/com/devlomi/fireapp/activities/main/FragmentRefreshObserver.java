/*
 * Observer that, on each Unit event, asks the main pager's second page to reload its statuses when
 * that page is a StatusesFragment.
 */
package com.devlomi.fireapp.activities.main;

import android.arch.lifecycle.Observer;
import android.support.v4.app.Fragment;

import app.adapters.TabPagerAdapter;
import app.ui.core.fragments.StatusesFragment;
import kotlin.Unit;

final class FragmentRefreshObserver<T> implements Observer<Unit> {
    final MainActivity activity;

    FragmentRefreshObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Unit it) {
        TabPagerAdapter pagerAdapter = activity.getPagerAdapter();
        Fragment fragment;
        // Only page index 1 is checked. If the adapter is missing or that page holds another
        // fragment type, the event is dropped.
        if (pagerAdapter != null) fragment = pagerAdapter.getFragment(1);
        else {
            fragment = null;
        }

        if (fragment instanceof StatusesFragment) {
            ((StatusesFragment) fragment).refreshStatuses();
        }
    }
}
