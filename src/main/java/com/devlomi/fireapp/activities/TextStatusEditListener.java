/*
 * Click handler that passes every click on its view to TextStatusActivity.handleEdit, holding only
 * the activity reference.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

final class TextStatusEditListener implements View.OnClickListener {

    final TextStatusActivity activity;

    TextStatusEditListener(TextStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleEdit();
    }
}
