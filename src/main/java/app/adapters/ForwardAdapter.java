/*
 * Lists users from a live Realm collection and lets the user tick rows to build a selection held
 * in a list the caller passes in. Each bound row shows the name, a status line, a thumbnail and a
 * check icon whose visibility follows that selection list. When an excluded list is given, rows
 * for users already in it, or on an unsupported app version, show a grey bold-italic notice
 * instead of their status, and toggleSelection skips users in that list or with an unsupported
 * version. Selection changes go to the hosting ForwardActivity, which the context is cast to, and
 * to an optional SelectionListener.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.activities.ForwardActivity;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.fireapp.utils.VersionUtils;
import com.devlomi.hidely.hidelyviews.HidelyImageView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

//need to extend from realm adapter in order to get instant update from the realm
public class ForwardAdapter extends RealmRecyclerViewAdapter<User, RecyclerView.ViewHolder> {
    Context context;
    SelectionListener listener;
    /**
     * Same collection handed to the Realm base adapter; getItemCount and onBindViewHolder read
     * this reference directly.
     */
    private List<User> users;
    ForwardActivity activity;
    /**
     * Owned by the caller and changed in place by selectUser and deselectUser; getSelectedUsers
     * hands back this same list.
     */
    List<User> selectedUsers;
    /**
     * Stays null with the first constructor; when it is non-null, onBindViewHolder switches to the
     * exclusion display.
     */
    List<User> excludedUsers;
    /**
     * True only when the second constructor gets a non-null excluded list; it gates both checks in
     * toggleSelection.
     */
    private boolean isExclusive = false;
    /**
     * Chooses the broadcast or the group wording for users already added, and when true
     * loadThumbnail skips the avatar fetch.
     */
    private boolean isBroadcast = false;


    /**
     * Plain selection mode: no excluded users, so every row shows its normal status and
     * toggleSelection applies no checks.
     */
    public ForwardAdapter(OrderedRealmCollection<User> data, List<User> selectedUsers, boolean autoUpdate, Context context, SelectionListener listener) {
        super(data, autoUpdate);
        this.users = data;
        this.context = context;
        this.selectedUsers = selectedUsers;
        this.listener = listener;
        // The context must be a ForwardActivity, otherwise this cast throws ClassCastException.
        activity = (ForwardActivity) context;

    }

    //excluded users are shown but cannot be selected
    public ForwardAdapter(OrderedRealmCollection<User> data, List<User> selectedUsers, List<User> exclusiveUsers, boolean isBroadcast, boolean autoUpdate, Context context, SelectionListener listener) {
        super(data, autoUpdate);
        this.users = data;
        this.context = context;
        this.listener = listener;
        this.selectedUsers = selectedUsers;
        // The parameter named exclusiveUsers is stored as the excluded list.
        this.excludedUsers = exclusiveUsers;
        this.isBroadcast = isBroadcast;

        // Passing an empty list still sets this, so the checks run but exclude nobody; passing
        // null behaves like the first constructor.
        this.isExclusive = excludedUsers != null;
        activity = (ForwardActivity) context;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ForwardViewHolder forwardHolder = (ForwardViewHolder) holder;
        final User user = users.get(position);

        final String name = user.getUserName();

        forwardHolder.nameText.setText(name);

        //when adding to a broadcast list or group, users who are already added are shown with a different message
        if (excludedUsers != null) {
            // The already-added check comes before the version check, so an added user on an old
            // version still reads as already added.
            if (excludedUsers.contains(user)) {
                //this represents the user who is already added to broadcast list/group
                forwardHolder.statusText.setText(isBroadcast ? R.string.user_already_added_to_broadcast : R.string.user_already_added_to_group);
                // Bold italic is layered onto the current typeface; bindStatus resets it when this
                // holder is later reused for an ordinary row.
                forwardHolder.statusText.setTypeface(forwardHolder.statusText.getTypeface(), Typeface.BOLD_ITALIC);
                forwardHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorsecondary_text));

            } else {
                //show groups,or users who have this version or newer
                if (user.isGroupBool() || VersionUtils.isSupportedVersion(user.getAppVer())) {
                    bindStatus(forwardHolder, user);

                } else {
                    //this is old user . that is mean he cannot be in the broadcast list or group

                    forwardHolder.statusText.setText(R.string.this_user_has_old_version);
                    forwardHolder.statusText.setTypeface(forwardHolder.statusText.getTypeface(), Typeface.BOLD_ITALIC);
                    forwardHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorsecondary_text));
                }
            }

        } else
            bindStatus(forwardHolder, user);


        // A new listener is attached on every bind so that it carries this row's user and holder.
        forwardHolder.container.setOnClickListener(new BlockedUserClickListener(this,user,forwardHolder));

        // Re-derived from the selection list on each bind because recycled holders keep the icon
        // state of the row they showed before; INVISIBLE keeps the icon's layout space.
        forwardHolder.selectedIcon.setVisibility(selectedUsers.contains(user) ? View.VISIBLE : View.INVISIBLE);


        loadThumbnail(user, forwardHolder.photo);


    }

    private void bindStatus(ForwardViewHolder holder, User user) {
        // A null status becomes empty text so a recycled row never keeps the previous user's
        // status.
        holder.statusText.setText(user.getStatus() == null ? "" : user.getStatus());
        // Typeface.create with NORMAL undoes the bold italic a recycled holder may carry from an
        // excluded or old-version row, and the colour is restored with it.
        holder.statusText.setTypeface(Typeface.create(holder.statusText.getTypeface(), Typeface.NORMAL));
        holder.statusText.setTextColor(context.getResources().getColor(R.color.colorTextDesc));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forward, parent, false);

        return new ForwardViewHolder(view);
    }

    /**
     * The list is updated first so the activity callback sees the new contents; then the optional
     * listener is told.
     */
    private void selectUser(User user) {
        selectedUsers.add(user);
        activity.onSelectedUsersChanged();

        if (listener != null)
            listener.onSelectionChanged(user, true);
    }

    private void deselectUser(User user) {
        selectedUsers.remove(user);
        activity.onSelectedUsersChanged();

        if (listener != null)
            listener.onSelectionChanged(user, false);
    }

    private void loadThumbnail(User user, ImageView photo) {
        // A null user or a null uid returns before any image is set.
        if(user == null)
            return;
        if (user.getUid() == null) return;
        // Broadcast entries get a fixed drawable; others show their stored thumbnail, decoded by
        // ImageUtils into bytes that Glide loads as a bitmap.
        if (user.isBroadcastBool()) {
            photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_broadcast_with_bg));
        } else if (user.getThumbImg() != null) {

            byte[] data = ImageUtils.decodeThumb(user.getThumbImg());
            Glide.with(context).load(data).asBitmap().into(photo);
        }

        // Outside broadcast mode an avatar fetch through UserSession follows, with a callback that
        // holds this adapter and the photo view.
        if (!isBroadcast) {
            //load user avatar
            UserSession.fetchThumbnail(user, new UserAvatarLoadCallback(this, photo));

        }
    }

    /**
     * Package-visible and given the row's holder, so the check icon is shown or hidden directly
     * without a rebind. For example, when isExclusive is true and the user is in excludedUsers,
     * the outer test fails and nothing happens; when isExclusive is false, both tests pass
     * whatever the user's version.
     */
    void toggleSelection(User user, ForwardViewHolder forwardHolder) {
        //only check if it is exclusive array
        if (!isExclusive || !excludedUsers.contains(user)) {
            if (!isExclusive || VersionUtils.isSupportedVersion(user.getAppVer())) {

                if (selectedUsers.contains(user)) {
                    deselectUser(user);

                    // When the last user is removed, the activity also gets onSelectionCleared,
                    // after deselectUser has already called onSelectedUsersChanged.
                    if (selectedUsers.isEmpty())
                        activity.onSelectionCleared();
                    forwardHolder.selectedIcon.hide();
                } else {
                    // onUserSelected runs before the user is added; selectUser then adds it and
                    // calls onSelectedUsersChanged and the listener.
                    activity.onUserSelected();
                    forwardHolder.selectedIcon.show();
                    selectUser(user);
                }


            }
        }


    }


    /**
     * Returns the live list rather than a copy.
     */
    public List<User> getSelectedUsers() {
        return selectedUsers;
    }


    /**
     * Gets each change with the user and whether that user is now selected; the listener may be
     * null in either constructor.
     */
    public interface SelectionListener {
        void onSelectionChanged(User user, boolean selected);
    }

    /**
     * Holds the row_forward views, looked up once so that binds avoid repeated findViewById calls.
     */
    class ForwardViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView photo;
        TextView nameText;
        TextView statusText;
        HidelyImageView selectedIcon;

        public ForwardViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container_layout);
            photo = (ImageView) itemView.findViewById(R.id.user_photo);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            selectedIcon = (HidelyImageView) itemView.findViewById(R.id.img_selected);
        }
    }
}
