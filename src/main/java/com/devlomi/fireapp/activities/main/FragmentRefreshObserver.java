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

    /**
     * Refreshes the page at pager index 1 only when it exists and is a StatusesFragment. Otherwise
     * the event is dropped.
     */
    @Override
    public final void onChanged(Unit it) {
        TabPagerAdapter getPagerAdapter = MainActivity.getPagerAdapter(activity);
        Fragment fragment;
        if (getPagerAdapter != null) fragment = getPagerAdapter.getFragment(1);
        else {
            fragment = null;
        }

        StatusesFragment fragment1 = (StatusesFragment) (!(fragment instanceof StatusesFragment) ? null : fragment);
        if (fragment1 != null) {
            fragment1.refreshStatuses();
        }
    }
}
