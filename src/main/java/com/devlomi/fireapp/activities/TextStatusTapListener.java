/*
 * Click handler that passes every click on its view to TextStatusActivity.handleTap, holding only
 * the activity reference.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

final class TextStatusTapListener implements View.OnClickListener {

    final TextStatusActivity activity;

    TextStatusTapListener(TextStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleTap();
    }
}
