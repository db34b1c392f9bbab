/*
 * Shows call records in a RecyclerView with a search filter and a selection highlight. The adapter
 * keeps two references: allCalls, the live Realm collection passed in, and filteredCalls, which
 * filter() switches between that collection and LocalDatabase search results. Item count and
 * binding both read filteredCalls. Each CallViewHolder binds one CallRecord and attaches new
 * click, long-click and call-button listeners, which reach the adapter's CallListener through the
 * holder. Selection lives in a list owned by the caller and only read in bind(), so a change
 * appears only after the rows are bound again.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.TimeUtils;
import com.devlomi.hidely.hidelyviews.HidelyImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

public class CallAdapter extends RealmRecyclerViewAdapter<CallRecord, CallAdapter.CallViewHolder> {
    private Context context;
    /**
     * filteredCalls is the list on screen. allCalls keeps the unfiltered collection so a blank
     * query can restore it. selectedCalls is shared with the caller.
     */
    private List<CallRecord> filteredCalls, allCalls, selectedCalls;
    /**
     * Package-private so the listener classes in this package can reach it through a holder; it
     * may be null, and each listener checks for that before calling it.
     */
    CallListener listener;



    public CallAdapter(OrderedRealmCollection<CallRecord> data, List<CallRecord> selectedCalls, Context context, CallListener listener) {
        // Passing true turns on Realm auto-updates, so changes to the collection notify the
        // adapter.
        super(data, true);
        this.filteredCalls = data;
        // Both fields start as the same collection, and only filter() points filteredCalls
        // elsewhere.
        this.allCalls = this.filteredCalls;
        this.selectedCalls=selectedCalls;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public void onBindViewHolder(CallViewHolder holder, int position) {
        // Reads from filteredCalls, not the base adapter's data, so binding follows the current
        // filter.
        CallRecord call = filteredCalls.get(position);
        holder.bind(call);

    }

    /**
     * query must not be null, because trim() is called on it. A query of only spaces, such as "
     * ", counts as empty and restores the full list.
     */
    public void filter(String query) {
        if (query.trim().isEmpty()) {
            filteredCalls = allCalls;
        } else {
            filteredCalls =  LocalDatabase.getInstance()
                    .searchCalls(query);
        }
        // The whole list is refreshed because the shown collection was replaced outright rather
        // than edited item by item.
        notifyDataSetChanged();


    }



    @Override
    public int getItemCount() {
        // Counts the filtered list so the count matches what onBindViewHolder reads.
        return filteredCalls.size();
    }

    @Override
    public CallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_call, parent, false);
        return new CallViewHolder(view);
    }

    public interface CallListener {
        void onCallClick(View view, CallRecord call);
        void onCallSelect(HidelyImageView selectedView, View view, CallRecord call);
        void onCallLongSelect(HidelyImageView selectedView, View view, CallRecord call);
    }


    class CallViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the listener classes, which live outside this class, reach the adapter's listener
         * through the holder.
         */
        final CallAdapter adapter = CallAdapter.this;
        private CircleImageView avatar;
        private TextView nameView, timeView;
        private ImageView callTypeIcon;
        private ImageButton callButton;
        HidelyImageView selectedView;




        public CallViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.profile_image);
            nameView = itemView.findViewById(R.id.tv_username);
            timeView = itemView.findViewById(R.id.tv_call_time);
            callTypeIcon = itemView.findViewById(R.id.call_type);
            callButton = itemView.findViewById(R.id.btn_call);
            selectedView=itemView.findViewById(R.id.img_selected);




        }

        /**
         * Picks the direction icon from the call type. Type 2 gives the received icon in green,
         * type 1 the made icon in green, and any other value the received icon in red.
         */
        private Drawable callIcon(int callType) {
            Drawable receivedCallDrawable = context.getResources().getDrawable(R.drawable.ic_call_received);
            Drawable madeCallDrawable = context.getResources().getDrawable(R.drawable.ic_call_made);

            int color;
            switch (callType) {
                case 2:
                    // mutate() gives this drawable its own state, so tinting it does not recolor
                    // other drawables loaded from the same resource.
                    receivedCallDrawable.mutate();
                    // SRC_IN keeps the icon's shape and replaces its color with the tint.
                    DrawableCompat.setTintMode(receivedCallDrawable, PorterDuff.Mode.SRC_IN);

                    color = context.getResources().getColor(R.color.colorGreen);


                    DrawableCompat.setTint(receivedCallDrawable, color);
                    return receivedCallDrawable;

                case 1:
                    madeCallDrawable.mutate();
                    DrawableCompat.setTintMode(madeCallDrawable, PorterDuff.Mode.SRC_IN);

                    color = context.getResources().getColor(R.color.colorGreen);

                    DrawableCompat.setTint(madeCallDrawable, color);
                    return madeCallDrawable;

                default:
                    receivedCallDrawable.mutate();
                    DrawableCompat.setTintMode(receivedCallDrawable, PorterDuff.Mode.SRC_IN);

                    color = context.getResources().getColor(R.color.red);

                    DrawableCompat.setTint(receivedCallDrawable, color);
                    return receivedCallDrawable;
            }


        }

        public void bind(CallRecord call) {
            User user = call.getUser();
            // Without a linked user, the row falls back to the raw phone number and the
            // placeholder avatar.
            if (user != null) {
                nameView.setText(user.getUserName());
                Glide.with(context).load(ImageUtils.decodeThumb(user.getThumbImg())).asBitmap().into(avatar);

            } else {
                nameView.setText(call.getPhoneNumber());
                avatar.setImageResource(R.drawable.ic_person);

            }

            callTypeIcon.setImageDrawable(callIcon(call.getType()));

            // The button icon matches the call kind: a video camera for a video call, a phone
            // otherwise.
            callButton.setImageResource(call.isVideo() ? R.drawable.ic_videocam_blue : R.drawable.ic_phone_blue);


            timeView.setText(TimeUtils.formatCallTime(call.getTimestamp()));

            // Both branches set the background and the check icon, because a recycled holder may
            // still show the previous row's selection.
            if(selectedCalls.contains(call)) {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                selectedView.setVisibility(View.VISIBLE);
            }
            else {
                itemView.setBackgroundColor(Color.WHITE);
                selectedView.setVisibility(View.INVISIBLE);
            }

            // New listeners are made on each bind so they carry the call now shown, not one from
            // an earlier binding of this holder.
            itemView.setOnClickListener(new CallClickListener(this,call));
            itemView.setOnLongClickListener(new CallLongClickListener(this,call));


            callButton.setOnClickListener(new CallRecordButtonClickListener(this,call));

        }
    }
}
