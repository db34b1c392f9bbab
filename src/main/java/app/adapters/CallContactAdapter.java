/*
 * Shows a Realm-backed list of users as call rows, each with a name, a thumbnail avatar, and voice
 * and video call buttons. The adapter inflates one row layout. bind attaches per-row click
 * listeners that reach back through the holder's adapter field to the listener given to
 * setListener, passing the user and whether video was chosen. Rows are read from the same
 * collection handed to the Realm base adapter.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

public class CallContactAdapter extends RealmRecyclerViewAdapter<User, CallContactAdapter.CallContactViewHolder> {
    private List<User> users;
    private Context context;

    /**
     * Package-private so the call button listeners in this package can read it at click time; it
     * is null until setListener is called.
     */
    CallContactListener listener;


    public CallContactAdapter(OrderedRealmCollection data, boolean autoUpdate, Context context) {
        super(data, autoUpdate);
        // Kept as the very collection given to the base adapter, so the rows and counts read here
        // match what its auto-update tracks.
        this.users = data;
        this.context = context;
    }

    public void setListener(CallContactListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(CallContactViewHolder holder, int position) {
        User user = users.get(position);
        holder.bind(user);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    public interface CallContactListener {
        void onUserClicked(View view, User user, boolean isVideo);
    }

    @Override
    public CallContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_new_call, parent, false);
        return new CallContactViewHolder(v);
    }

    class CallContactViewHolder extends RecyclerView.ViewHolder {
        final CallContactAdapter adapter = CallContactAdapter.this;
        private CircleImageView profileImage;
        private TextView nameText;
        private ImageButton callButton;
        private ImageButton videoCallButton;

        public CallContactViewHolder(View itemView) {
            super(itemView);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_username);
            callButton = (ImageButton) itemView.findViewById(R.id.btn_call);
            videoCallButton = (ImageButton) itemView.findViewById(R.id.btn_video_call);
        }

        public void bind(User user) {
            nameText.setText(user.getUserName());
            // New listeners are made on every bind because holders are reused, and each must
            // capture the user now shown in this row.
            callButton.setOnClickListener(new CallButtonClickListener(this, user));

            videoCallButton.setOnClickListener(new VideoCallButtonClickListener(this, user));

            Glide.with(context)
                    .load(ImageUtils.decodeThumb(user.getThumbImg()))
                    .asBitmap().into(profileImage);

        }
    }
}
