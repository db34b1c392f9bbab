package app.ui.core.fragments;

import android.view.View;

import com.devlomi.fireapp.model.realms.UserStatuses;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * This user's statuses changed: the status tab's "My status" row shows them again.
 */
final class MyStatusChangeListener implements RealmChangeListener<RealmResults<UserStatuses>> {
    final StatusesFragment fragment;
    final View row;

    MyStatusChangeListener(StatusesFragment fragment, View row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onChange(RealmResults<UserStatuses> myStatuses) {
        // The results passed in are not read; showMyStatus reads the fragment's own query, which
        // is the one this listens to.
        fragment.showMyStatus(row);
    }
}
