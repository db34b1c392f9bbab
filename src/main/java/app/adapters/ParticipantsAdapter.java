/*
 * Lists group participants as rows with an avatar and a name, reading users straight from the list
 * passed in. It extends the untyped RecyclerView.Adapter, so onBindViewHolder casts each holder.
 * The cast holds because onCreateViewHolder only ever returns GroupUserViewHolder, whatever the
 * view type.
 */
package app.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.User;

import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter {

    private List<User> users;
    private Context context;

    /**
     * The list reference is stored as given, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public ParticipantsAdapter(List<User> users, Context context) {
        this.users = users;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = users.get(position);
        ((GroupUserViewHolder) holder).bind(user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_parital_group_user, parent, false);
        return new GroupUserViewHolder(v);
    }

    class GroupUserViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private TextView nameView;

        public GroupUserViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.img_user);
            nameView = (TextView) itemView.findViewById(R.id.tv_username);
        }

        public void bind(User user) {
            // Loads the image from the string returned by getPhoto, with the user_img_wrapped
            // drawable as a placeholder while it loads.
            DrawableTypeRequest<String> request = Glide.with(context)
                    .load(user.getPhoto());
            request.placeholder(ContextCompat.getDrawable(context, R.drawable.user_img_wrapped));
            request.into(avatarView);

            nameView.setText(user.getUserName());

        }
    }

}
