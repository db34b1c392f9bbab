/*
 * Guards selection in the forward list: a tap on a blocked user shows a notice, and a tap on any
 * other user toggles that user's selection in the adapter.
 */
package app.adapters;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;

class BlockedUserClickListener implements View.OnClickListener {
    BlockedUserClickListener(ForwardAdapter adapter, User user, ForwardAdapter.ForwardViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (user.isBlocked()) {
            // Blocked users never reach the selection toggle; the notice attaches to the
            // activity's content view, not to the tapped row.
            Snackbar.make(adapter.activity.findViewById(android.R.id.content), R.string.user_is_blocked, Snackbar.LENGTH_SHORT).show();

        } else {
            adapter.toggleSelection(user, holder);
        }
    }

    private final ForwardAdapter adapter;
    private final User user;
    private final ForwardAdapter.ForwardViewHolder holder;
}
