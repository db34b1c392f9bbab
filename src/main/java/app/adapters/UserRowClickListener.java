/*
 * Forwards a tap on a user row to the adapter's UserListener, with the user captured at bind time.
 * Nothing happens while the listener is null.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.User;

class UserRowClickListener implements View.OnClickListener {

    final UserAdapter adapter;
    final User user;

    UserRowClickListener(UserAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener!=null){
            adapter.listener.onUserLongClick(user);
        }
    }
}
