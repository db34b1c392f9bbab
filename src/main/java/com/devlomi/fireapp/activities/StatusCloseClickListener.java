/*
 * Click listener that closes the status viewer by finishing ViewStatusActivity, with no other
 * cleanup done here.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class StatusCloseClickListener implements View.OnClickListener {
    final ViewStatusActivity activity;

    StatusCloseClickListener(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
