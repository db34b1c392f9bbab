/*
 * Passed to UserStatusesAdapter as its StatusListener when the status tab builds its list.
 */
package app.ui.core.fragments;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.ViewStatusActivity;
import com.devlomi.fireapp.model.realms.UserStatuses;

import app.adapters.UserStatusesAdapter;

/**
 * A contact's row in the status tab plays their statuses.
 */
class StatusRowClickListener implements UserStatusesAdapter.StatusListener {
    final StatusesFragment fragment;

    StatusRowClickListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusClick(View view, UserStatuses statuses) {
        // The clicked row's user id is sent in the extra "uid", which is the only extra
        // ViewStatusActivity receives from this tap.
        fragment.startActivity(new Intent(fragment.getActivity(), ViewStatusActivity.class).putExtra("uid", statuses.getUserId()));
    }
}
