/*
 * Click handler that opens the text status screen for a result, which comes back to the activity's
 * onActivityResult under request code 9145.
 */
package com.devlomi.fireapp.activities.main;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.TextStatusActivity;

final class TextStatusClickListener implements View.OnClickListener {
    final MainActivity activity;

    TextStatusClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, TextStatusActivity.class), 9145);
    }
}
