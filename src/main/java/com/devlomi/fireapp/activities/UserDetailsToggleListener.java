/*
 * On click, runs the details activity's primary action when isPrimaryState is set, otherwise its
 * secondary action when isSecondaryState is set. If neither flag is set, the click does nothing.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class UserDetailsToggleListener implements View.OnClickListener {
    final UserDetailsActivity userDetailsActivity;

    UserDetailsToggleListener(UserDetailsActivity userDetailsActivity) {
        this.userDetailsActivity = userDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        if (userDetailsActivity.isPrimaryState)
            userDetailsActivity.applyPrimaryAction();
        else if (userDetailsActivity.isSecondaryState)
            userDetailsActivity.applySecondaryAction();
    }
}
