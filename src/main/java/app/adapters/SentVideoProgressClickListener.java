/*
 * A tap on a sent video's progress control asks chatActivity to cancel the transfer of the message
 * held in call. No selection-mode check is made first.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentVideoProgressClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentVideoViewHolder holder;
    final Message call;

    SentVideoProgressClickListener(ChatMessageAdapter.SentVideoViewHolder holder, Message message) {
        this.holder = holder;
        this.call = message;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.cancelDownload(call);
    }
}
