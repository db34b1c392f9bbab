/*
 * Shows one row per UserStatuses entry, with a segmented ring, the time of the newest status, and
 * either that status's thumbnail or its text. The live Realm collection is kept in allStatuses,
 * and filter() switches the shown list to LocalDatabase search results or back. bind() draws one
 * ring segment per filtered status, colored by whether that status was seen. It then shows the
 * newest status as text for type 3 or as an image otherwise. With no statuses it falls back to the
 * user's own thumbnail. Each bind attaches a listener that hands the row's UserStatuses to
 * StatusListener.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.devlomi.fireapp.model.realms.TextStatus;

import com.ayt.totokia.R;
import com.devlomi.circularstatusview.CircularStatusView;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.model.realms.UserStatuses;
import com.devlomi.fireapp.utils.FontAssets;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.TimeUtils;
import com.devlomi.fireapp.views.TextViewWithShapeBackground;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.util.List;

public class UserStatusesAdapter extends RealmRecyclerViewAdapter<UserStatuses, UserStatusesAdapter.StatusViewHolder> {
    private Context context;
    /**
     * statuses is the list on screen. allStatuses keeps the full collection so a blank query
     * restores it.
     */
    private List<UserStatuses> statuses, allStatuses;
    /**
     * Package-private so UserStatusesClickListener can reach it through the holder.
     */
    StatusListener listener;

    public UserStatusesAdapter(OrderedRealmCollection<UserStatuses> statuses, boolean autoupdate, Context context, StatusListener listener) {
        super(statuses, autoupdate);
        this.statuses = statuses;
        this.allStatuses = this.statuses;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Loads the font only if FontAssets reports that it exists, from the assets path "fonts/" plus
     * the name. Otherwise the view keeps its current typeface.
     */
    private void applyFont(TextView fontView, String fontName) {
        if (FontAssets.fontExists(fontName))
            fontView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        // Indexes by the holder's adapter position rather than the position argument.
        UserStatuses userStatus = statuses.get(holder.getAdapterPosition());
        holder.bind(userStatus);

    }

    /**
     * query must not be null, because trim() is called on it. Blank input such as "  " restores
     * the full list.
     */
    public void filter(String query) {
        if (query.trim().isEmpty()) {
            statuses = allStatuses;
        } else {
            statuses =  LocalDatabase.getInstance()
                    .searchStatuses(query);
        }
        // The whole list is refreshed because the shown collection was replaced outright.
        notifyDataSetChanged();


    }


    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status, parent, false);
        return new StatusViewHolder(view);
    }

    public interface StatusListener {
        void onStatusClick(View view, UserStatuses statuses);
    }


    class StatusViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives UserStatusesClickListener access to the adapter's listener.
         */
        final UserStatusesAdapter adapter = UserStatusesAdapter.this;
        private CircleImageView avatar;
        private TextView nameView, timeView;
        private CircularStatusView statusRing;
        private TextViewWithShapeBackground textStatus;


        public StatusViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.profile_image);
            nameView = itemView.findViewById(R.id.tv_username);
            timeView = itemView.findViewById(R.id.tv_last_status_time);
            statusRing = itemView.findViewById(R.id.circular_status_view);

            textStatus = itemView.findViewById(R.id.tv_text_status);
        }

        /**
         * Colors ring segment i from status i, so setPortionsCount must already match the list
         * size. For statuses that are seen, unseen and seen, segments 0 and 2 get the seen color
         * and segment 1 the not-seen color.
         */
        private void updateSegments(RealmResults<Status> realmStatuses) {
            for (int i = 0; i < realmStatuses.size(); i++) {
                int segmentColor = realmStatuses.get(i).isSeen() ? context.getResources().getColor(R.color.status_seen_color) :
                        context.getResources().getColor(R.color.status_not_seen_color);

                statusRing.setPortionColorForIndex(i, segmentColor);


            }
        }

        /**
         * Resets the text view once it is hidden, so a recycled holder does not carry another
         * row's text or shape color.
         */
        private void clearTextStatus() {
            textStatus.setText("");
            textStatus.setShapeColor(Color.BLACK);
        }

        public void bind(UserStatuses userStatuses) {
            User user = userStatuses.getUser();
            // With no linked user, the row falls back to the user kept by PreferenceStore.
            if (user == null) {
                user = PreferenceStore.getStoredUser();
            }
            nameView.setText(user.getUserName());
            // The filtered statuses decide everything below: the segment count, the time label and
            // what the avatar area shows.
            RealmResults<Status> statusList = userStatuses.getFilteredStatuses();

            DrawableTypeRequest<byte[]> glideRequest;
            if (!statusList.isEmpty()) {
                // The last item in the filtered results is used as the newest status, for both the
                // time label and the preview.
                Status lastItem = statusList.last();


                timeView.setText(TimeUtils.formatStatusTime(lastItem.getTimestamp()));
                // One segment per status, so 4 statuses give a ring of 4 segments.
                statusRing.setPortionsCount(statusList.size());

                // When all are seen, one color covers the whole ring and the per-segment loop is
                // skipped.
                if (userStatuses.isAreAllSeen())
                    statusRing.setPortionsColor(context.getResources().getColor(R.color.status_seen_color));
                else
                    updateSegments(statusList);

                // type 3 is a text status
                if (lastItem.getType() == 3) {
                    textStatus.setVisibility(View.VISIBLE);
                    avatar.setVisibility(View.GONE);
                    TextStatus textStatusObj = lastItem.getTextStatus();
                    if (textStatusObj != null) {
                        textStatus.setText(textStatusObj.getText());
                        // Color.parseColor throws IllegalArgumentException unless the stored
                        // background is a color string it accepts, such as "#RRGGBB".
                        int shapeColor = Color.parseColor(textStatusObj.getBackgroundColor());
                        textStatus.setShapeColor(shapeColor);

                        applyFont(textStatus, textStatusObj.getFontName());
                    }

                } else {
                    textStatus.setVisibility(View.GONE);
                    avatar.setVisibility(View.VISIBLE);
                    // An image status shows its own thumbnail in the avatar view.
                    byte[] thumb = ImageUtils.decodeThumb(lastItem.getThumbImg());
                    glideRequest = Glide.with(context).load(thumb);
                    glideRequest.asBitmap().into(avatar);
                    clearTextStatus();
                }


            } else {
                // No status of the last 24 hours is left, so none is unseen.
                timeView.setText("");
                // The whole ring takes the seen color.
                statusRing.setPortionsColor(context.getResources().getColor(R.color.status_seen_color));
                textStatus.setVisibility(View.GONE);
                avatar.setVisibility(View.VISIBLE);
                // With no status left, the avatar shows the user's own thumbnail.
                byte[] thumb = ImageUtils.decodeThumb(user.getThumbImg());
                glideRequest = Glide.with(context).load(thumb);
                glideRequest.asBitmap().into(avatar);

                clearTextStatus();

            }

            // A new listener on each bind carries the UserStatuses now shown in this row.
            itemView.setOnClickListener(new UserStatusesClickListener(this,userStatuses));


        }
    }
}
