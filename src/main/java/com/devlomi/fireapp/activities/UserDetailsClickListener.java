/*
 * Forwards clicks on its view to the details activity's handleInfoClick and keeps no state of its
 * own.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class UserDetailsClickListener implements View.OnClickListener {
    final UserDetailsActivity userDetailsActivity;

    UserDetailsClickListener(UserDetailsActivity userDetailsActivity) {
        this.userDetailsActivity = userDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        userDetailsActivity.handleInfoClick();
    }
}
