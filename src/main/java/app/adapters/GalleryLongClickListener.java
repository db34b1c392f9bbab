/*
 * Long-press on a gallery cell: outside selection mode it selects the pressed item, then it always
 * calls the activity's onItemLongClicked and returns true, which consumes the press so it does not
 * also fire as a click.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;

import com.devlomi.fireapp.model.realms.Message;

class GalleryLongClickListener implements View.OnLongClickListener {
    final GalleryAdapter adapter;
    final Message item;

    GalleryLongClickListener(GalleryAdapter adapter, Message item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!adapter.isSelectionMode()) {
            adapter.selectItem((FrameLayout) view, item);
        }
        adapter.activity.onItemLongClicked();
        return true;
    }
}
