/*
 * Passes a long press on a participant row to the owning adapter's listener, skipping the
 * signed-in user's own row.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.UserSession;

class ContactRowLongClickListener implements View.OnLongClickListener {
    final ParticipantAdapter owner;
    final User user;

    ContactRowLongClickListener(ParticipantAdapter owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public boolean onLongClick(View v) {

        if (user.getUid().equals(UserSession.currentUid())) {
            // Returning true even here consumes the long press, so no normal click fires after it
            // on the user's own row.
            return true;
        }

        if (owner.listener != null)
            owner.listener.onUserLongClick(user, v);


        return true;
    }
}
