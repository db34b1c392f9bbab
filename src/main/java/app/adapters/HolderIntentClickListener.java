/*
 * Handles taps on a received location message. In selection mode it toggles the message in or out
 * of the adapter's selection; otherwise it opens the location in a map app.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.IntentUtils;

class HolderIntentClickListener implements View.OnClickListener {


    final Message item;
    final ChatMessageAdapter.ReceivedLocationViewHolder holder;

    HolderIntentClickListener(ChatMessageAdapter.ReceivedLocationViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.isSelectionMode()) {
            if (holder.adapter.selectedMessages.contains(item)) {
                holder.adapter.removeFromSelection(holder.itemView, item);
            } else {
                holder.adapter.addToSelection(holder.itemView, item);

            }
        } else {
            Intent intent = IntentUtils.getMapIntent(item.getLocation());

            // resolveActivity returns null when no installed app can handle the map intent, and
            // skipping startActivity then avoids ActivityNotFoundException.
            if (intent.resolveActivity(holder.adapter.context.getPackageManager()) != null) {
                holder.adapter.context.startActivity(intent);
            }


        }


    }
}
