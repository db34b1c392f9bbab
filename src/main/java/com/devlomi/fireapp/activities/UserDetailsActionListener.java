/*
 * Forwards clicks on its view to the details activity's handleActionClick and keeps no state of
 * its own.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class UserDetailsActionListener implements View.OnClickListener {
    final UserDetailsActivity userDetailsActivity;

    UserDetailsActionListener(UserDetailsActivity userDetailsActivity) {
        this.userDetailsActivity = userDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        userDetailsActivity.handleActionClick();
    }
}
