/*
 * Binds Realm chats to the rows of the chats list and keeps the state for search, multi-select and
 * typing indicators. The rows shown come from filteredMessages, which is either the full Realm
 * collection or a database search result; positions, counts and binding all read it. Selection is
 * split between the selectedMessages list here and the MainActivity action mode that
 * isSelectionMode reads, and the row listener classes call selectMessage, deselectMessage and
 * selectMessageAt to change both together. Each bind sets the row's typing or preview line, read
 * tag, unread badge, avatar and fresh listeners.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.support.v7.content.res.AppCompatResources;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.MessageIcons;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.MessageText;
import com.devlomi.fireapp.utils.UserSession;

import app.core.data.model.types.MessageTypeUtils;
import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatsAdapter extends RealmRecyclerViewAdapter<Chat, RecyclerView.ViewHolder> {

    /**
     * The unfiltered collection given to the constructor; filter falls back to it for a blank
     * query.
     */
    List<Chat> messages;
    Context context;
    MainActivity mainActivity;
    /**
     * The list every adapter position refers to; it starts as the full collection and is replaced
     * by filter.
     */
    List<Chat> filteredMessages;
    /**
     * Chats picked in selection mode, matched through equals by contains and remove.
     */
    List<Chat> selectedMessages = new ArrayList<>();
    /**
     * Maps a chat id to its activity: 1 shows the typing text and 2 the recording text; a chat
     * absent from the map shows its last message instead.
     */
    HashMap<String, Integer> typingStatuses = new HashMap<>();

    public ChatsAdapter(OrderedRealmCollection<Chat> data, boolean autoUpdate, Context context) {
        super(data, autoUpdate);
        this.messages = data;
        this.context = context;
        this.filteredMessages = data;
        // The context must be a MainActivity or this cast throws ClassCastException; that activity
        // owns action mode and photo tap handling.
        mainActivity = (MainActivity) context;
    }

    public void filter(String query) {
        // A query that is empty after trimming, such as "  ", restores the full list; any other
        // query goes untrimmed to the database search. The whole list is redrawn because the
        // backing list itself changed.
        filteredMessages = query.trim().isEmpty() ? messages : LocalDatabase.getInstance().searchChats(query);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Only the list is cleared here; action mode is left to the caller, and the redraw resets
        // every row's background.
        selectedMessages.clear();

        notifyDataSetChanged();

    }

    /**
     * Returns the live list, so changes made by the caller change the selection itself.
     */
    public List<Chat> getSelectedMessages() {
        return selectedMessages;
    }

    /**
     * Returns the live map; callers edit it and the change shows at the next bind of that chat.
     */
    public HashMap<String, Integer> getTypingStatuses() {
        return typingStatuses;
    }

    @Override
    public int getItemCount() {
        return filteredMessages.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Chat chat = filteredMessages.get(position);
        final User user = chat.getUser();

        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        // While a chat has a typing entry, the typing line takes the place of the last-message
        // line.
        if (typingStatuses.containsKey(chat.getChatId())) {
            chatViewHolder.typingText.setVisibility(View.VISIBLE);
            chatViewHolder.lastMessageText.setVisibility(View.GONE);
            chatViewHolder.unreadBadge.setVisibility(View.GONE);
            int typingStatus = typingStatuses.get(chat.getChatId());
            if (typingStatus == 1) {
                chatViewHolder.typingText.setText(context.getResources().getString(R.string.typing));
            } else if (typingStatus == 2) {
                chatViewHolder.typingText.setText(context.getResources().getString(R.string.recording));
            }

        } else {
            chatViewHolder.typingText.setVisibility(View.GONE);
            chatViewHolder.lastMessageText.setVisibility(View.VISIBLE);
            chatViewHolder.unreadBadge.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so the background is recomputed from the selected list on every bind.
        updateSelection(holder.itemView, chat);


        // A name is shown only when the user exists and has a phone; otherwise the field is
        // blanked so a recycled row shows no stale name.
        if (user != null && user.getPhone() != null) {
            chatViewHolder.nameText.setText(user.getUserName());
        } else {
            chatViewHolder.nameText.setText("");
        }

        Message lastMessage = chat.getLastMessage();
        chatViewHolder.timeText.setText(chat.getTimestamp());
        if (lastMessage != null) {
            String content = lastMessage.getContent();

            // Plain content, type 9999 and deleted types are shown as text with no icon; every
            // other type gets preview text and possibly a type icon.
            if (lastMessage.isPlainContent() || lastMessage.getType() == 9999 || MessageTypeUtils.isDeletedMessage(lastMessage.getType())) {

                if (lastMessage.getType() == 9999) {


                    // Type 9999 content is turned into display text by GroupEvent.extractString,
                    // using the users of the chat user's group.
                    content = GroupEvent.extractString(lastMessage.getContent(), user.getGroup().getUsers());
                    chatViewHolder.lastMessageText.setText(content);


                } else {

                    if (MessageTypeUtils.isDeletedMessage(lastMessage.getType())) {
                        // Among deleted types, 30 shows the you-deleted string and any other the
                        // generic deleted string.
                        if (lastMessage.getType() == 30) {
                            chatViewHolder.lastMessageText.setText(context.getResources().getString(R.string.you_deleted_this_message));

                        } else {
                            chatViewHolder.lastMessageText.setText(context.getResources().getString(R.string.this_message_was_deleted));

                        }
                    } else {
                        chatViewHolder.lastMessageText.setText(content);
                    }
                }

                // Drawables are cleared because a recycled row may still carry an icon from an
                // earlier preview.
                chatViewHolder.lastMessageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            } else {
                chatViewHolder.lastMessageText.setText(MessageText.getPreviewText(lastMessage));
                Drawable icon = getMessageIcon(lastMessage);
                if (icon != null) {
                    chatViewHolder.lastMessageText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    chatViewHolder.lastMessageText.setCompoundDrawablePadding(5);
                } else {
                    chatViewHolder.lastMessageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

            }
            // The read tag appears only for messages sent by the current user that are neither
            // type 9999 nor deleted, and its icon is tinted from the message status.
            if (lastMessage.getType() != 9999 && !MessageTypeUtils.isDeletedMessage(lastMessage.getType()) && lastMessage.getFromId().equals(UserSession.currentUid())) {
                chatViewHolder.readTagView.setVisibility(View.VISIBLE);
                chatViewHolder.readTagView.setImageDrawable(MessageIcons.getTintedIcon(context, lastMessage.getStatus()));
            } else {
                chatViewHolder.readTagView.setVisibility(View.GONE);
            }

        } else {
            // With no last message, the preview text, read tag and icon are all cleared.
            chatViewHolder.lastMessageText.setText("");
            chatViewHolder.readTagView.setVisibility(View.GONE);
            chatViewHolder.lastMessageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        // A count of 0 hides the badge; any other count is shown as its decimal text, so 3 shows
        // as "3".
        if (chat.getUnReadCount() == 0) {
            chatViewHolder.unreadBadge.setVisibility(View.GONE);
        } else {
            chatViewHolder.unreadBadge.setVisibility(View.VISIBLE);
            chatViewHolder.unreadBadge.setText(chat.getUnReadCount() + "");
        }

        // New listeners are set on each bind so they hold the chat and user now shown in this
        // recycled row.
        chatViewHolder.container.setOnClickListener(new ChatRowClickListener(this, chat, holder, user));

        chatViewHolder.container.setOnLongClickListener(new ChatRowLongClickListener(this, holder));

        chatViewHolder.userPhoto.setOnClickListener(new UserClickListener(this, user));

        loadUserPhoto(user, chatViewHolder.userPhoto);


    }

    /**
     * Broadcast users get a fixed broadcast drawable and no fetch. Others first get the locally
     * stored thumbnail, if any, and then a fetch whose callback redraws the view with the fetched
     * one. A null user or uid leaves the view untouched.
     */
    private void loadUserPhoto(User targetUser, ImageView imageView) {
        if (targetUser == null || targetUser.getUid() == null)
            return;
        if (targetUser.isBroadcastBool())
            imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_broadcast_with_bg));
        else {
            if (targetUser.getThumbImg() != null) {
                byte[] bytes = ImageUtils.decodeThumb(targetUser.getThumbImg());
                Glide.with(context).load(bytes).asBitmap().into(imageView);
            }

        }

        if (!targetUser.isBroadcastBool())
            UserSession.fetchThumbnail(targetUser, new ChatAvatarLoadCallback(this, imageView));


    }

    /**
     * Returns a tinted icon for the message type, or null when MessageText reports -1. mutate
     * keeps the tint on this drawable instead of on state shared with other drawables of the same
     * resource. Voice icons depend on type and seen state: an unseen type 11 uses the description
     * color, any other unseen voice message green, any seen one blue; non-voice icons use the
     * description color.
     */
    private Drawable getMessageIcon(Message lastMessage) {
        int res = MessageText.getIconResource(lastMessage.getType());
        if (res != -1) {
            Resources resources = context.getResources();
            Drawable drawable = resources.getDrawable(res);
            drawable.mutate();
            int color;
            if (lastMessage.isVoiceMessage()) {
                if (lastMessage.getType() == 11) {
                    if (!lastMessage.isVoiceMessageSeen()) {
                        color = resources.getColor(R.color.colorTextDesc);
                    } else {
                        color = resources.getColor(R.color.colorBlue);

                    }

                } else {
                    if (!lastMessage.isVoiceMessageSeen()) {
                        color = resources.getColor(R.color.colorGreen);
                    } else {
                        color = resources.getColor(R.color.colorBlue);

                    }
                }
            } else {
                color = resources.getColor(R.color.colorTextDesc);
            }
            // SRC_IN makes the tint color replace the icon's colors while keeping its alpha shape.
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
            DrawableCompat.setTint(drawable, color);

            return drawable;
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chats, parent, false);
        return new ChatViewHolder(view);
    }

    /**
     * Used on long press: outside selection mode the pressed chat is selected first, inside it
     * nothing is added. Action mode is entered in both cases.
     */
    void selectMessageAt(View itemView, int adapterPosition) {
        if (!isSelectionMode())
            selectMessage(itemView, filteredMessages.get(adapterPosition));

        mainActivity.enterActionMode();
    }

    /**
     * Adds without a duplicate check, so callers test contains first; the action-mode count then
     * shows the new size.
     */
    void selectMessage(View item, Chat message) {
        selectedMessages.add(message);
        setItemSelected(item, true);
        mainActivity.updateActionModeItemsCount(selectedMessages.size());
    }

    /**
     * The background is reset before removal, and an emptied list ends action mode, so deselecting
     * the last chat leaves selection mode.
     */
    final void deselectMessage(View item, Chat message) {
        setItemSelected(item, false);
        selectedMessages.remove(message);
        mainActivity.updateActionModeItemsCount(selectedMessages.size());
        if (selectedMessages.isEmpty()) {
            mainActivity.exitActionMode();
        }
    }

    private void updateSelection(View item, Chat message) {
        boolean selected = selectedMessages.contains(message);
        setItemSelected(item, selected);
    }

    /**
     * Selected rows use the selected background color, all others the normal chats background.
     */
    private void setItemSelected(View item, boolean selected) {
        int colorResId = selected ?
                R.color.item_selected_background_color : R.color.chats_background;
        item.setBackgroundColor(ContextCompat.getColor(context, colorResId));
    }

    /**
     * Selection mode follows the activity's action mode, not whether the selected list is empty.
     */
    final boolean isSelectionMode() {
        return mainActivity.isInActionMode();
    }

    /**
     * Looks up the row's views once per created row so every later bind reuses them.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private ImageView userPhoto;
        public TextView nameText;
        public TextView lastMessageText;
        public TextView timeText;
        public ImageView readTagView;
        private RelativeLayout container;
        public TextView unreadBadge;
        public TextView typingText;

        public ChatViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container_layout);
            userPhoto = (ImageView) itemView.findViewById(R.id.user_photo);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            lastMessageText = (TextView) itemView.findViewById(R.id.tv_last_message);
            timeText = (TextView) itemView.findViewById(R.id.time_chats);
            readTagView = (ImageView) itemView.findViewById(R.id.img_read_tag_chats);
            unreadBadge = (TextView) itemView.findViewById(R.id.count_unread_badge);
            typingText = (TextView) itemView.findViewById(R.id.tv_typing_stat);

        }
    }

}
