/*
 * The cancel goes through chatActivity.cancelDownload with the message, as on the image and video
 * progress controls. No selection-mode check is made, so the tap cancels even while messages are
 * being selected.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * Cancels the running upload.
 */
class SentVoiceProgressClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentVoiceViewHolder holder;
    final Message item;

    SentVoiceProgressClickListener(ChatMessageAdapter.SentVoiceViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.cancelDownload(item);
    }
}
