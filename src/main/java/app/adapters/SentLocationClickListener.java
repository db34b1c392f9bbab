/*
 * Handles a tap on a sent location message. In selection mode it toggles the message in the
 * adapter's selection; otherwise it opens the message's location with an intent built by
 * IntentUtils.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.IntentUtils;

class SentLocationClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentLocationViewHolder holder;
    final Message item;

    SentLocationClickListener(ChatMessageAdapter.SentLocationViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.isSelectionMode()) {

            if (holder.adapter.selectedMessages.contains(item))
                holder.adapter.removeFromSelection(holder.itemView, item);
            else
                holder.adapter.addToSelection(holder.itemView, item);

        } else {
            Intent webIntent = IntentUtils.getOpenLocationIntent(item.getLocation());
            // resolveActivity returns null when no installed app can handle the intent, and
            // startActivity would then throw ActivityNotFoundException, so in that case the tap
            // does nothing.
            if (webIntent.resolveActivity(holder.adapter.context.getPackageManager()) != null)
                holder.adapter.context.startActivity(webIntent);
        }
    }
}
