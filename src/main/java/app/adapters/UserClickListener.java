/*
 * Sends a tap on a chat row's photo to the main activity with that row's user, which the adapter
 * allows to be null.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.User;

class UserClickListener implements View.OnClickListener {
    UserClickListener(ChatsAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        adapter.mainActivity.onUserPhotoClick(user);
    }

    private final ChatsAdapter adapter;
    private final User user;
}
