/*
 * Click handler that passes every click on its view to the activity's statusSender.send, holding
 * only the activity reference.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

final class TextStatusSendListener implements View.OnClickListener {
    final TextStatusActivity activity;

    TextStatusSendListener(TextStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.statusSender.send();
    }
}
