/*
 * Forwards a tap on a user's photo to the adapter's listener as onUserClick, with the user
 * captured at bind time. Nothing happens when no listener is set.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.User;

class UserPhotoClickListener implements View.OnClickListener {

    final UserAdapter adapter;
    final User user;

    UserPhotoClickListener(UserAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onUserClick(user);
    }
}
