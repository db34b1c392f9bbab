/*
 * Shows a user's media messages as image or video-thumbnail tiles; above 13 items it adds one
 * trailing arrow tile that opens MediaGalleryActivity. getItemCount, getItemViewType and
 * onCreateViewHolder have to agree: position items.size() is view type 1, the arrow, and every
 * earlier position is type 0, media. Tapping a media image opens FullscreenActivity through
 * FullscreenIntentListener and the arrow uses OpenGalleryClickListener; both read context and user
 * from this adapter.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ImageUtils;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter {
    Context context;
    User user;
    List<Message> items;

    public MediaAdapter(Context context, List<Message> items, User user) {
        this.context = context;
        this.items = items;
        this.user = user;
    }

    @Override
    public int getItemCount() {
//increase the size if items is > 13 to show an arrow that opens the MediaGalleryActivity
        if (items.size() > 13) {

            // For example, 14 items give 15 rows with the arrow at position 14, while 13 items
            // give 13 rows and no arrow.
            return items.size() + 1;
        } else
            return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //if it is not an arrow
        if (getItemViewType(position) == 0) {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            // Type 0 is returned only for positions below items.size(), so this lookup is in
            // range.
            Message item = items.get(position);


            String path = item.getLocalPath();
            final String messageId = item.getMessageId();

            //load the image itself, or the thumbnail if it is a video
            if (!item.isVideo()) {
                Glide.with(context).load(path).placeholder(R.drawable.image_placeholder).into(mediaHolder.imageView);
                mediaHolder.videoInfoLayout.setVisibility(View.GONE);

            } else {

                // Visibility is set in both branches so a recycled tile does not keep the other
                // kind's video info.
                mediaHolder.videoInfoLayout.setVisibility(View.VISIBLE);
                byte[] thumbData = ImageUtils.decodeThumb(item.getThumbnail());
                Glide.with(context).load(thumbData).asBitmap().placeholder(R.drawable.image_placeholder).into(mediaHolder.imageView);
                //get video length
                String videoLengthTxt = item.getExtra();
                mediaHolder.videoLengthText.setText(videoLengthTxt);

            }

            // The listener sits on the image view, not on the whole row.
            mediaHolder.imageView.setOnClickListener(new FullscreenIntentListener(this, path, messageId));

        } else {
            ArrowViewHolder arrowViewHolder = (ArrowViewHolder) holder;

            // The arrow row has no data of its own; its button only needs the listener.
            arrowViewHolder.arrowButton.setOnClickListener(new OpenGalleryClickListener(this));

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates row_arrow; any other type inflates row_media.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_arrow, parent, false);

            return new ArrowViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_media, parent, false);

            return new MediaViewHolder(view);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last item is the arrow; getItemCount adds that position
        // only above 13 items, so with 13 or fewer this branch is never reached.
        if (position == items.size()) {
            //it is the arrow item
            return 1;
        }
        //it is the media item
        else return 0;
    }

    class ArrowViewHolder extends RecyclerView.ViewHolder {


        private ImageButton arrowButton;

        public ArrowViewHolder(View itemView) {
            super(itemView);

            arrowButton = (ImageButton) itemView.findViewById(R.id.btn_arrow);
        }
    }


    /**
     * Holds the row_media views; the video info layout is shown only for video items.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private RelativeLayout videoInfoLayout;
        private TextView videoLengthText;

        public MediaViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view_media);
            videoInfoLayout = (RelativeLayout) itemView.findViewById(R.id.layout_video_info_gallery);
            videoLengthText = (TextView) itemView.findViewById(R.id.tv_video_length);
        }
    }


}
