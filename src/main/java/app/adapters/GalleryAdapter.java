/*
 * Shows media messages as a grid of image or video-thumbnail cells and tracks a multi-selection of
 * them. Selection mode itself belongs to the MediaGalleryActivity host, which the context is cast
 * to; this adapter keeps the selected Message list, draws a check overlay on selected cells and
 * reports the count back. FullscreenClickListener and GalleryLongClickListener, attached on each
 * bind, call selectItem and deselectItem, while clearSelection and deleteSelected are public entry
 * points for the host.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.activities.MediaGalleryActivity;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.LocalDatabase;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    Context context;
    List<Message> items;
    /**
     * Emptied by clearSelection and deleteSelected; contains and remove match entries by Message
     * equality.
     */
    List<Message> selectedItems = new ArrayList<>();
    MediaGalleryActivity activity;

    public GalleryAdapter(Context context, List<Message> items) {
        this.context = context;
        this.items = items;
        // Throws ClassCastException unless the context is a MediaGalleryActivity.
        activity = (MediaGalleryActivity) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        Message item = items.get(position);


        String path = item.getLocalPath();
        final String messageId = item.getMessageId();
        // Runs on every bind because recycled cells keep the foreground overlay of their previous
        // item.
        updateSelection(galleryViewHolder, item);

        // Images load from the local file path; videos show a thumbnail decoded to bytes plus the
        // length text stored in the message's extra field.
        if (!item.isVideo()) {
            Glide.with(context).load(path).placeholder(R.drawable.image_placeholder).into(galleryViewHolder.imageView);
            // Set in both branches so that a cell recycled from a video does not keep the video
            // info.
            galleryViewHolder.videoInfoLayout.setVisibility(View.GONE);

        } else {

            galleryViewHolder.videoInfoLayout.setVisibility(View.VISIBLE);
            byte[] thumbData = ImageUtils.decodeThumb(item.getThumbnail());
            Glide.with(context).load(thumbData).asBitmap().placeholder(R.drawable.image_placeholder).into(galleryViewHolder.imageView);

            String videoLengthTxt = item.getExtra();
            galleryViewHolder.videoLengthText.setText(videoLengthTxt);

        }

        // The listeners are rebuilt on each bind to carry this position's message and path.
        galleryViewHolder.frameLayout.setOnClickListener(new FullscreenClickListener(this, item, path, messageId));
        galleryViewHolder.frameLayout.setOnLongClickListener(new GalleryLongClickListener(this, item));
    }

    private void updateSelection(GalleryViewHolder viewHolder, Message item) {
        if (selectedItems.contains(item)) {
            setSelectedOverlay(viewHolder.frameLayout, true);
        } else {
            setSelectedOverlay(viewHolder.frameLayout, false);

        }
    }

    /**
     * Adds without a duplicate check; callers in this package check contains or selection mode
     * first.
     */
    void selectItem(FrameLayout frameLayout, Message item) {
        selectedItems.add(item);
        setSelectedOverlay(frameLayout, true);
        activity.updateSelectedCount(selectedItems.size());
    }

    private void setSelectedOverlay(FrameLayout frameLayout, boolean selected) {
        frameLayout.setForeground(selected ? getCheckOverlay() : null);
    }

    /**
     * With two items selected, the first deselect reports 1; the second reports 0 and then ends
     * selection mode.
     */
    final void deselectItem(FrameLayout frameLayout, Message item) {
        setSelectedOverlay(frameLayout, false);
        selectedItems.remove(item);
        activity.updateSelectedCount(selectedItems.size());
        if (selectedItems.isEmpty())
            activity.exitSelectionMode();

    }

    /**
     * Delegates to the activity, so the adapter keeps no mode flag of its own.
     */
    final boolean isSelectionMode() {
        return activity.isInSelectionMode();
    }

    private Drawable getCheckOverlay() {
        return ContextCompat.getDrawable(context, R.drawable.check_image_overlay);
    }

    /**
     * notifyDataSetChanged rebinds every cell, so updateSelection strips each overlay.
     */
    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Each selected message is deleted through LocalDatabase by id and local path, with deleteAll
     * passed on; the selection is then emptied, but items is not changed and no notify is sent, so
     * refreshing the list is left to the caller.
     */
    public void deleteSelected(boolean deleteAll) {
        for (Message item : selectedItems) {
            LocalDatabase.getInstance().deleteMessage(item.getMessageId(), item.getLocalPath(), deleteAll);
        }
        selectedItems.clear();

    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<Message> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);

        return new GalleryViewHolder(view);
    }


    /**
     * Holds the row_gallery views, looked up once per holder.
     */
    class GalleryViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private RelativeLayout videoInfoLayout;
        private TextView videoLengthText;
        private FrameLayout frameLayout;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view_gallery);
            videoInfoLayout = (RelativeLayout) itemView.findViewById(R.id.layout_video_info_gallery);
            videoLengthText = (TextView) itemView.findViewById(R.id.tv_video_length);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame_layout);
        }
    }
}
