/*
 * Click handler for a gallery cell: in selection mode it toggles the cell's Message in the
 * adapter's selection; otherwise it opens FullscreenActivity for that media.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.devlomi.fireapp.activities.FullscreenActivity;
import com.devlomi.fireapp.model.realms.Message;

class FullscreenClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final Message item;
    final String path;
    final String messageId;

    FullscreenClickListener(GalleryAdapter adapter, Message item, String path, String messageId) {
        this.adapter = adapter;
        this.item = item;
        this.path = path;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View view) {
        if (adapter.isSelectionMode()) {
            // The tapped view has to be the cell's FrameLayout, since select and deselect draw the
            // check overlay on its foreground.
            if (adapter.selectedItems.contains(item)) {
                adapter.deselectItem((FrameLayout) view, item);

            } else {
                adapter.selectItem((FrameLayout) view, item);

            }
            return;
        }


        // The uid extra comes from the user held by the adapter's MediaGalleryActivity, next to
        // the path and the message id.
        Intent intent = new Intent(adapter.context, FullscreenActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("uid", adapter.activity.user.getUid());
        intent.putExtra("messageId", messageId);
        adapter.context.startActivity(intent);
    }
}
