package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * Click handler that always shows info for the bound message, whether or not selection mode is on.
 */
class CallInfoClickListener implements View.OnClickListener {
    final MessagesAdapter.SentVideoViewHolder holder;
    final Message call;

    CallInfoClickListener(MessagesAdapter.SentVideoViewHolder holder, Message message) {
        this.holder = holder;
        this.call = message;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.showInfo(call);
    }
}
