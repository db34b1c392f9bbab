/*
 * Receives the server's answer to a rename. Only on success does it write the kept name into the
 * details screen's tv_name view; a failure leaves the old name showing.
 */
package com.devlomi.fireapp.activities;

import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.GroupUtils;

/**
 * A renamed group shows its new name.
 */
class GroupRenamedCallback implements GroupUtils.BooleanResultCallback {
    final UserDetailsActivity activity;
    final String name;

    GroupRenamedCallback(UserDetailsActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onResult(boolean success) {
        if (success) ((TextView) activity.findViewById(R.id.tv_name)).setText(name);
    }
}
