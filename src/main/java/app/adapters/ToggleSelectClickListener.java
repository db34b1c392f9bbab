/*
 * Click on a chat message that acts only in selection mode: it toggles the message in the
 * adapter's selectedMessages through removeFromSelection or addToSelection, passing the clicked
 * view on; outside that mode it returns at once.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ToggleSelectClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final Message item;

    ToggleSelectClickListener(ChatMessageAdapter adapter, Message item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.isSelectionMode())
            return;

        if (adapter.selectedMessages.contains(item))
            adapter.removeFromSelection(view, item);
         else
            adapter.addToSelection(view, item);

    }
}
