/*
 * Lists status posts from a live Realm collection, showing the time, the seen count, and either a
 * thumbnail or a coloured text box. Selection is owned by the caller: bind checks the shared
 * selectedStatuses list to tint the row and show the check icon, so after changing that list the
 * caller must refresh the affected rows. Row clicks and long clicks go through StatusClickListener
 * and StatusLongClickListener to the listener set by setListener, which also receives the holder's
 * check icon view.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.TimeUtils;
import com.devlomi.fireapp.views.TextViewWithShapeBackground;
import com.devlomi.hidely.hidelyviews.HidelyImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

public class StatusAdapter extends RealmRecyclerViewAdapter<Status, StatusAdapter.StatusViewHolder> {

    private List<Status> statuses;
    private Context context;
    /**
     * Shared with the caller and only read here; membership uses the list's contains, so it
     * depends on how Status defines equality.
     */
    private List<Status> selectedStatuses;

    StatusActionListener listener;

    public StatusAdapter(OrderedRealmCollection<Status> data, List<Status> selectedStatuses, Context context) {
        // Passing true turns on auto-update, so the base adapter refreshes rows when the Realm
        // results change; statuses is that same collection, so the counts stay in step.
        super(data, true);
        this.statuses = data;
        this.selectedStatuses = selectedStatuses;
        this.context = context;
    }

    public void setListener(StatusActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        Status status = statuses.get(position);
        holder.bind(status);
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }


    public interface StatusActionListener {
        void onStatusClicked(View view, HidelyImageView imageView, Status status);
        void onStatusLongClicked(View view, HidelyImageView imageView, Status status);

    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_my_status, parent, false);
        return new StatusViewHolder(v);
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {
        final StatusAdapter adapter = StatusAdapter.this;
        private CircleImageView profileImage;
        private TextView timeText;
        /**
         * Package-private, unlike the other views, so the click listeners can hand it to the
         * action listener.
         */
        HidelyImageView selectedIcon;
        private TextView seenCountText;
        private TextViewWithShapeBackground statusText;

        public StatusViewHolder(View itemView) {
            super(itemView);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            timeText = (TextView) itemView.findViewById(R.id.tv_status_time);
            selectedIcon = (HidelyImageView) itemView.findViewById(R.id.img_selected);
            seenCountText = (TextView) itemView.findViewById(R.id.tv_status_seen_count);
            statusText = (TextViewWithShapeBackground) itemView.findViewById(R.id.tv_text_status);
        }

        public void bind(Status status) {
            if (selectedStatuses.contains(status)) {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
                selectedIcon.setVisibility(View.INVISIBLE);

            }

            timeText.setText(TimeUtils.formatStatusTime(status.getTimestamp()));
            // Appending an empty string turns the count into a String; a numeric value passed
            // straight to setText would be read as a string resource id.
            seenCountText.setText(status.getSeenCount() + "");

            // New listeners on each bind keep them tied to the status now shown by this recycled
            // holder.
            itemView.setOnClickListener(new StatusClickListener(this, status));
            itemView.setOnLongClickListener(new StatusLongClickListener(this, status));


            // text status: show the text instead of the thumbnail
            if (status.getType() == 3) {
                statusText.setVisibility(View.VISIBLE);
                profileImage.setVisibility(View.GONE);
                statusText.setText(status.getTextStatus().getText());
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException for a string it cannot parse.
                statusText.setShapeColor(Color.parseColor(status.getTextStatus().getBackgroundColor()));
            } else {
                statusText.setVisibility(View.GONE);
                profileImage.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(ImageUtils.decodeThumb(status.getThumbImg()))
                        .asBitmap().into(profileImage);
            }
        }
    }
}
