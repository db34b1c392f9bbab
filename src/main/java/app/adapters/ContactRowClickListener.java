/*
 * Passes a tap on a participant row to the owning adapter's listener, with the user and the view;
 * taps on the signed-in user's own row, or with no listener set, do nothing.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.UserSession;

class ContactRowClickListener implements View.OnClickListener {
    final ParticipantAdapter owner;
    final User user;

    ContactRowClickListener(ParticipantAdapter owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {

        if (user.getUid().equals(UserSession.currentUid())) {
            return;
        }

        if (owner.listener != null)
            owner.listener.onUserClick(user, v);

    }
}
