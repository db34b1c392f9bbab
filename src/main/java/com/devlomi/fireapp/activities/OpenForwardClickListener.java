/*
 * Starts ForwardActivity from the group link screen and waits for its result.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.view.View;

//Open the Forward Activity for a result
class OpenForwardClickListener implements View.OnClickListener {

    final ShareGroupLinkActivity activity;

    OpenForwardClickListener(ShareGroupLinkActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ForwardActivity.class);
        // Request code 23 is the value ShareGroupLinkActivity's result handling can use to
        // recognise this reply.
        activity.startActivityForResult(intent, 23);

    }
}
