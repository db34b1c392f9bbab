/*
 * Shows users already picked as chips with a thumbnail, a name and a delete area. A tap on the
 * delete area goes through SelectedUserRemoveClickListener to the listener given in the
 * constructor, which receives the user. This adapter never changes its own list.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectedUsersAdapter extends RecyclerView.Adapter<SelectedUsersAdapter.SelectedUserViewHolder> {

    private List<User> users;
    private Context context;
    /**
     * Package-private so the remove click listener can reach it through the holder; it may be
     * null, in which case delete taps do nothing.
     */
    SelectedUserRemoveListener listener;


    public SelectedUsersAdapter(List<User> users, Context context, SelectedUserRemoveListener listener) {
        this.users = users;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(SelectedUserViewHolder holder, int position) {

        User user = users.get(position);
        holder.bind(user);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position and onCreateViewHolder runs once per distinct position.
        return position;
    }

    @Override
    public SelectedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_new_group_selected_user, parent, false);
        return new SelectedUserViewHolder(v);
    }


    public interface SelectedUserRemoveListener {
        void onRemoveUser(User user);

    }

    class SelectedUserViewHolder extends RecyclerView.ViewHolder {
        final SelectedUsersAdapter adapter = SelectedUsersAdapter.this;
        private CircleImageView avatarView;
        private TextView nameView;
        private FrameLayout deleteLayout;


        public SelectedUserViewHolder(View itemView) {
            super(itemView);

            avatarView = (CircleImageView) itemView.findViewById(R.id.user_img_selected_user_group);
            nameView = (TextView) itemView.findViewById(R.id.tv_selected_user_group);
            deleteLayout = (FrameLayout) itemView.findViewById(R.id.delete_selected_user_group_layout);

        }

        public void bind(User user) {

            Glide.with(context)
                    .load(ImageUtils.decodeThumb(user.getThumbImg()))
                    .asBitmap().into(avatarView);

            nameView.setText(user.getUserName());

            // Set on each bind so the listener captures the user currently shown by this holder.
            deleteLayout.setOnClickListener(new SelectedUserRemoveClickListener(this, user));


        }

    }
}
