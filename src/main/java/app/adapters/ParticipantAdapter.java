/*
 * Shows a plain list of users, one row each, with avatar, name and status. The current user's row
 * shows the "you" string in place of a name, and uids found in adminIds get a visible admin tag.
 * Every position is its own view type, so holders are not shared between positions. Row clicks and
 * long clicks go to listener objects built with this adapter and the row's user.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {
   private List<User> users;
    private List<String> adminIds;
    private Context context;
    /**
     * Package-private so the row listeners in this package can reach it.
     */
    ParticipantListener listener;

    public ParticipantAdapter(Context context, List<User> users, ParticipantListener listener) {
        this.context = context;
        // An empty list means no row shows the admin tag.
        adminIds=new ArrayList<>();
        this.users = users;
        this.listener = listener;
    }

    public ParticipantAdapter(Context context, List<String> adminIds, List<User> users, ParticipantListener listener) {
        this.context = context;
        this.adminIds = adminIds;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {
        User user = users.get(position);
        holder.bind(user);
        // Listeners are set on every bind so each one carries the user at this position.
        holder.itemView.setOnClickListener(new ContactRowClickListener(this, user));
        holder.itemView.setOnLongClickListener(new ContactRowLongClickListener(this,user));


    }

    //used to not recycle the view
    @Override
    public int getItemViewType(int position) {
        // With 3 users the view types are 0, 1 and 2. While the list is unchanged, a holder made
        // for one position is bound only at that position.
        return position;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_participant, parent, false);
        return new ParticipantViewHolder(view);
    }

    public interface ParticipantListener {
        void onUserClick(User user, View view);
        void onUserLongClick(User user, View view);
    }


    class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nameView,statusView,adminTag;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_view_group_participant);
            nameView = itemView.findViewById(R.id.tv_username_group);
            statusView = itemView.findViewById(R.id.tv_user_status);
            adminTag = itemView.findViewById(R.id.tv_group_admin_tag);

        }

        public void bind(User user) {
            // The avatar comes from the user's thumbnail, decoded to bytes by ImageUtils and
            // loaded by Glide as a bitmap.
            Glide.with(context).load(ImageUtils.decodeThumb(user.getThumbImg())).asBitmap().into(avatar);
            String userName;
            // The uid must be non-null, because equals() is called on it.
            if (user.getUid().equals(UserSession.currentUid()))
                userName = context.getResources().getString(R.string.you);
            else
                userName = user.getUserName();

            nameView.setText(userName);
            statusView.setText(user.getStatus());

            // GONE rather than INVISIBLE, so the tag takes no space on rows for users who are not
            // admins.
            if (adminIds.contains(user.getUid()))
                adminTag.setVisibility(View.VISIBLE);
            else
                adminTag.setVisibility(View.GONE);
        }

    }
}
