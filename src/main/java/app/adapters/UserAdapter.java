/*
 * Shows users from a live Realm collection, each row with name, status and thumbnail. The context
 * passed in also serves as the listener, so it must implement UserListener. Taps on the row
 * container and on the photo create listener objects that carry the row's user and call into that
 * listener.
 */
package app.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ImageUtils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

public class UserAdapter extends RealmRecyclerViewAdapter<User, RecyclerView.ViewHolder> {
    List<User> users;
    Context context;



    /**
     * Package-private so the click listener classes in this package can call it.
     */
    UserListener listener;

    public UserAdapter(OrderedRealmCollection<User> data, boolean autoUpdate, Context context) {
        super(data, autoUpdate);
        // users points at the same collection as the base adapter, and both the item count and
        // binding read it.
        this.users = data;
        this.context = context;

        // The cast throws ClassCastException if the context does not implement UserListener, so a
        // wrong context fails at construction rather than at the first tap.
        listener= (UserListener) context;


    }

    /**
     * Returns early for a null user or a null uid, where the photo keeps whatever image it showed
     * before. A user without a thumbnail gets the default photo.
     */
    private void loadThumbnail(User user,ImageView photo){
        if(user==null)
            return;
        if(user.getUid()==null)
            return;


        if(user.getThumbImg()!=null) {

            // decodeThumb turns the stored thumbnail into bytes, which Glide loads as a bitmap.
            byte[] buffer = ImageUtils.decodeThumb(user.getThumbImg());

            Glide.with(context).load(buffer).asBitmap().into(photo);
        } else {
            photo.setImageResource(R.drawable.ic_person);
        }


    }



    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = users.get(position);
        // The cast holds because onCreateViewHolder only creates UserViewHolder.
        UserViewHolder userViewHolder= (UserViewHolder) holder;

        userViewHolder.nameView.setText(user.getUserName());
        userViewHolder.statusView.setText(user.getStatus());


        // The row and the photo get separate listeners, each built with this adapter and the user
        // at this position.
        userViewHolder.container.setOnClickListener(new UserRowClickListener(this, user));

        userViewHolder.photo.setOnClickListener(new UserPhotoClickListener(this, user));

        //load the user thumbnail if there is one
        loadThumbnail(user,userViewHolder.photo);




    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user, parent, false);
        return new UserViewHolder(view);
    }


    public  interface  UserListener{
        void onUserLongClick(User user);
        void onUserClick(User user);
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout container;
        private ImageView photo;
        private TextView nameView, statusView;


        public UserViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_layout);
            photo = itemView.findViewById(R.id.user_photo);
            nameView = itemView.findViewById(R.id.tv_name);
            statusView = itemView.findViewById(R.id.tv_status);

        }


    }
}
