/*
 * Feeds a RecyclerView from a live Realm list of chat messages. Each message's numeric type serves
 * as the view type that picks a row layout and holder, and sticky day headers come from a
 * position-to-timestamp map. onBindViewHolder passes each row to its holder's bindCommon, whose
 * sent or received base class draws the time, the quoted-message preview and the selection
 * highlight before the subclass draws its own content. Holders share two maps keyed by message id,
 * one for audio playback state and one for transfer progress, which outside callers fill through
 * the getters. The selection is a list mirrored into the ChatActivity that the context must be.
 */
package app.adapters;

import ak.sh.ay.musicwave.MusicWave;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.core.data.model.types.MessageTypeUtils;
import app.models.AudioProgressState;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.ayt.totokia.R;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.activities.ChatActivity;
import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.RealmMessage;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.FileUtils;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.MediaUtils;
import com.devlomi.fireapp.utils.MessageIcons;
import com.devlomi.fireapp.utils.MessageText;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.TimeUtils;
import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.fireapp.utils.UserUtils;
import com.devlomi.fireapp.views.ProgressWithCancelView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatMessageAdapter extends RealmRecyclerViewAdapter<Message, RecyclerView.ViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder>, View.OnLongClickListener {
    /**
     * Playback state per message id. The audio and voice holders read it on each bind to restore
     * duration text, seek position, seek maximum and play icon. updateSeekBarProgress adds an
     * entry the first time a bar is rescaled, and getProgressMap hands out this same map so
     * callers can write to it.
     */
    HashMap<String, AudioProgressState> progressByMessageId = new HashMap<>();
    /**
     * Transfer progress per message id. Holders apply it to their progress bar only while the
     * message's download/upload state is 1, so entries for messages in any other state have no
     * visible effect.
     */
    HashMap<String, Integer> mediaProgressById = new HashMap<>();
    /**
     * Maps the adapter position of each day's first message to that message's timestamp. Positions
     * missing from the map have header id 0. computeDayHeaders builds it and addDayHeaderForLast
     * extends it.
     */
    HashMap<Integer, Long> dayTimestamps = new HashMap<>();
    /**
     * Selected messages in the order they were picked. getSelectedList returns this list itself,
     * and a bound row is highlighted when the list contains its message.
     */
    List<Message> selectedMessages = new ArrayList<>();
    /**
     * Set when a selected media message was sent by the current uid or has transfer state 2.
     * Removing a media message from the selection, or calling clearSelection, sets it back to
     * false.
     */
    private boolean hasOwnSelection = false;
    /**
     * The chat partner or group record for this screen. In a group, its group supplies the members
     * used for names, avatars and event text. In a one-to-one chat, its name labels quoted
     * messages from the other side and its thumb is the received-voice avatar.
     */
    User currentUser;
    /**
     * Position of the most recent day header. addDayHeaderForLast compares a new message against
     * the timestamp stored at this key instead of scanning the map.
     */
    int lastDayIndex = 0;
    /**
     * Own avatar thumb, read once when the adapter is built and drawn on every sent voice row.
     */
    String myThumbImg;
    Context context;
    OnMessageActionListener listener;
    /**
     * The same object as context, cast in the constructor. Every selection change and action-mode
     * query goes through it.
     */
    ChatActivity chatActivity;
    /**
     * The same collection passed to the superclass. Item count, view types, headers, selection and
     * binding all index into it by adapter position.
     */
    private OrderedRealmCollection<Message> messages;
    /**
     * Group members, assigned only when the user is a group and otherwise left null. getSenderName
     * and loadSenderAvatar check isGroup and null before reading it.
     */
    private RealmList<User> groupMembers;
    private boolean isGroup;

    /**
     * Stores the collection and the chat user, loads group members only for a group, reads the own
     * thumb and builds the day-header map from the messages already present. The context is cast
     * to ChatActivity last, so any other context throws ClassCastException after everything else
     * has been set up.
     */
    public ChatMessageAdapter(OrderedRealmCollection<Message> data, boolean autoUpdate, Context context, User currentUser) {
        super(data, autoUpdate);
        this.messages = data;
        this.context = context;
        this.currentUser = currentUser;
        this.isGroup = currentUser.isGroupBool();
        if (this.isGroup)
            this.groupMembers = currentUser.getGroup().getUsers();
        myThumbImg = PreferenceStore.getMyThumbImg();
        // Must run after messages is assigned because it reads every element's timestamp. Each
        // timestamp goes through Long.parseLong, so a non-numeric one fails construction with
        // NumberFormatException.
        computeDayHeaders();
        chatActivity = (ChatActivity) context;
    }

    /**
     * Returns the stored playback position for the message, or -1 when no playback state has been
     * recorded for that id.
     */
    int getProgress(String messageId) {
        return progressByMessageId.containsKey(messageId) ? progressByMessageId.get(messageId).getCurrentProgress() : -1;
    }

    /**
     * Maps each view type number to its layout and holder. Numbers with no case here, such as 7 or
     * 8, get the unsupported row. Views are inflated with attachToRoot false because RecyclerView
     * attaches them itself. onBindViewHolder switches over the same numbers, and its casts hold
     * only while both switches agree.
     */
    private RecyclerView.ViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            //Sent message
            case 1:
                return new SentTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_message_text, parent, false));
            case 2:
                return new SentImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_message_img, parent, false));
            //Received message
            case 3:
                return new ReceivedTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_text, parent, false));
            case 4:
                return new ReceivedImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_img, parent, false));
            //Media messages
            case 5:
                return new SentVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_message_video, parent, false));
            case 6:
                return new ReceivedVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_video, parent, false));
            case 9:
                return new SentAudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_audio, parent, false));
            case 10:
                return new ReceivedAudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_audio, parent, false));
            case 11:
                return new SentVoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_voice_message, parent, false));
            case 12:
                return new ReceivedVoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_voice, parent, false));
            case 13:
                return new SentFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_file, parent, false));
            case 14:
                return new ReceivedFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_file, parent, false));
            //Day header
            case 15:
                // Type 15 is a day row inside the list itself, separate from the sticky header
                // that onCreateHeaderViewHolder builds.
                return new DayHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_day, parent, false));
            case 16:
                return new SentContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_contact, parent, false));
            case 17:
                return new ReceivedContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_contact, parent, false));
            case 18:
                return new SentLocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_location, parent, false));
            case 19:
                return new ReceivedLocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_location, parent, false));
            case 31:
                return new ReceivedDeletedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_deleted_message, parent, false));
            case 30:
                return new SentDeletedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_deleted_message, parent, false));
            // Type 9999 marks a group event. handleItemClick and addToSelection check the same
            // number to keep such rows out of the selection.
            case 9999:
                return new GroupEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_event, parent, false));
        }
        // Fallback for every type number without a case above. onBindViewHolder's default branch
        // relies on this holder class.
        return new UnsupportedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_not_supported, parent, false));
    }

    /**
     * Falls back to the phone number when the user name is null or empty, so a member who never
     * set a name is shown by phone.
     */
    private String getUserDisplayName(User user) {
        return user.getUserName() == null || user.getUserName().equals("")
                ? user.getPhone()
                : user.getUserName();
    }

    /**
     * Labels the author of a quoted message, with three outcomes. The current uid gets the
     * localized "you" string. In a group, the author is looked up among the members and shown by
     * display name, or as an empty string when no member matches. Any other case returns the
     * adapter user's name with no lookup.
     */
    private String getSenderName(Message message) {
        String senderId = message.getFromId();

        // The uid check comes first, so in a group your own quoted messages also read as "you"
        // instead of your member name.
        if (senderId.equals(UserSession.currentUid())) {
            return context.getResources().getString(R.string.you);
        } else if (isGroup && groupMembers != null) {
            User sender = UserUtils.findUserByUid(senderId, groupMembers);
            return sender != null ? getUserDisplayName(sender) : "";
        } else {
            // Reached in one-to-one chats and in a group whose member list is null.
            return currentUser.getUserName();
        }
    }

    /**
     * Handles a tap at a position. A group event does nothing. Outside selection mode, the tapped
     * message starts the selection. Inside it, the method only refreshes the action mode and its
     * buttons.
     */
    void handleItemClick(View view, int position) {
        //Don't select GroupEvent
        if (messages.get(position).getType() == 9999) return;

        if (!isSelectionMode()) {
            addToSelection(view, messages.get(position));
        }

        // Runs in both modes so the activity's action mode reflects the current selection.
        chatActivity.updateActionMode();
        updateActionButtons();
    }

    /**
     * Switches the received-video row between progress (state 1), play button (state 2) and
     * download prompt (states 3 and 4). Any other state leaves all three views as the recycled row
     * last had them.
     */
    private void setDownloadStateVisibility(View downloadLayout, FrameLayout progressLayout, ImageButton playButton, int downloadState) {
        switch (downloadState) {
            case 1:
                progressLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                break;
            case 2:
                progressLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                downloadLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Forwards a row action to the listener registered through setListener, which is the only
     * place that field is assigned.
     */
    final void dispatchAction(String action, User user, String messageId, View view, int position) {
        listener.onMessageAction(action, user, messageId, view, position);
    }

    /**
     * Starts or extends the selection and ignores group events. The message joins the list before
     * updateSelectedCount reads its size, so picking a second message reports 2. Toolbar,
     * highlight and buttons are all refreshed in the same call.
     */
    void addToSelection(View v, Message message) {
        // don't select group event
        if (message.getType() == 9999) return;

        // Marks the selection as containing own media: media sent by the current uid, or media
        // whose transfer state is 2. Any other selected message leaves the flag as it was.
        if (message.isMediaType() && (message.getFromId().equals(UserSession.currentUid())
                || message.getDownloadUploadStat() == 2)) {
            hasOwnSelection = true;
        }

        // The message is appended without checking the list first.
        selectedMessages.add(message);

        // Asks the activity to show the action-mode toolbar on every selection, not only the
        // first.
        chatActivity.showActionModeToolbar();

        setSelectedBackground(v, true);

        chatActivity.updateSelectedCount(selectedMessages.size());

        updateActionButtons();
    }

    /**
     * Clears the highlight, drops the message and reports the new count. If nothing is left
     * selected, the activity leaves action mode instead of refreshing the buttons.
     */
    final void removeFromSelection(View v, Message message) {
        // Removing any media message resets the own-media flag to false.
        if (message.isMediaType())
            hasOwnSelection = false;

        setSelectedBackground(v, false);

        // List.remove(Object) drops only the first entry equal to the message.
        selectedMessages.remove(message);


        chatActivity.updateSelectedCount(selectedMessages.size());

        if (selectedMessages.isEmpty()) {
            chatActivity.exitActionMode();
        } else {
            updateActionButtons();
        }
    }

    /**
     * Paints the selection color or clears the background. Color 0 is fully transparent, so an
     * unselected row shows whatever is behind it. The selection color is read from resources on
     * every call.
     */
    private void setSelectedBackground(View v, boolean selected) {
        int colorSelected = context.getResources().getColor(R.color.item_selected_background_color);
        if (selected) {
            v.setBackgroundColor(colorSelected);
        } else {
            v.setBackgroundColor(0);
        }
    }

    /**
     * Visibility for rows that offer a retry view instead of a play button. State 1 shows
     * progress, 2 hides both, 3 and 4 show retry, and any other state leaves both untouched.
     */
    private void setProgressStateVisibility(FrameLayout progressLayout, View retryView, int downloadState) {
        switch (downloadState) {
            case 1:
                progressLayout.setVisibility(View.VISIBLE);
                retryView.setVisibility(View.GONE);
                break;
            case 2:
                progressLayout.setVisibility(View.GONE);
                retryView.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                progressLayout.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same states for audio, voice and file rows. During transfer or failure the play view becomes
     * INVISIBLE rather than GONE, so it keeps its space in the layout and the row does not reflow.
     * Unknown states change nothing.
     */
    private void setMediaStateVisibility(FrameLayout progressLayout, View retryButton, View playButton, int downloadState) {
        switch (downloadState) {
            case 1:
                progressLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.GONE);
                break;
            case 2:
                progressLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                progressLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                break;
        }

    }

    // The seek bar starts on a 0-100 scale; on the first change it is switched to the media length
    void updateSeekBarProgress(SeekBar seekBar, int progress, Message message, TextView durationText) {
        // Formatted from the incoming progress as it arrives, before any rescaling below.
        String currentDuration = MediaUtils.formatTime((long) progress);
        // A maximum of exactly 100 means the bar is still on its initial percent scale. Any other
        // maximum skips the rescaling.
        if (seekBar.getMax() == 100) {
            // Length of the local file in milliseconds.
            int mediaLength = (int) MediaUtils.getMediaLengthInMillis(context, message.getLocalPath());
            // A length of 0 returns without touching the duration text or asking the activity to
            // seek.
            if (mediaLength == 0) {
                return;
            }
            seekBar.setMax(mediaLength);
            // Divides before multiplying in integer arithmetic. A 95000 ms file at 40 gives 95000
            // / 100 = 950, and 950 × 40 = 38000. A file shorter than 100 ms gives 0 whatever the
            // progress.
            int currentProgress = mediaLength / 100 * progress;
            // Stores the rescaled position so a later bind restores it. A new entry starts as not
            // playing and carries the formatted duration.
            AudioProgressState progressState = progressByMessageId.get(message.getMessageId());
            if (progressState == null) {
                progressByMessageId.put(message.getMessageId(), new AudioProgressState(false, currentDuration, currentProgress));
            } else {
                progressState.setCurrentProgress(currentProgress);
            }
        }
        // Runs whether or not rescaling happened.
        durationText.setText(currentDuration);
        // The activity is asked to seek with the progress value as passed in, not with the
        // rescaled currentProgress.
        chatActivity.seekAudio(message.getMessageId(), progress);
    }

    /**
     * Returns the field itself, so progress the caller writes into it shows on the next bind of
     * that message.
     */
    public HashMap<String, Integer> getProgressMapById() {
        return mediaProgressById;
    }

    public List<Message> getSelectedList() {
        return selectedMessages;
    }

    /**
     * The live playback-state map. Entries written here are what getProgress and the audio and
     * voice holders read.
     */
    public HashMap<String, AudioProgressState> getProgressMap() {
        return progressByMessageId;
    }

    /**
     * Selection mode is owned by the activity, and the adapter keeps no flag of its own.
     */
    final boolean isSelectionMode() {
        return chatActivity.isInActionMode;
    }

    /**
     * Decides whether reply is offered. Exactly one message must be selected, MessageTypeUtils
     * must not exclude its type, a sent message must not have status 0, and in a group the user
     * must still be a member. Two selected messages fail at the first check.
     */
    private boolean canShowSingleSelectionActions() {
        if (selectedMessages.size() != 1) return false;

        Message selected = selectedMessages.get(0);

        // Message types that should never allow single actions
        if (MessageTypeUtils.isExcludedFromSingleActions(selected.getType())) return false;

        // A sent message counts here only once its status differs from 0.
        if (selected.isSentType() && selected.getStatus() == 0)
            return false;

        // Membership is asked of the activity, not read from groupMembers.
        if (isGroup && !chatActivity.isUserInGroup()) return false;

        return true;
    }

    /**
     * Keeps the four action-mode items in step with the selection. Each of forward, copy, info and
     * reply is decided by its own test, so they can appear in any combination.
     */
    private void updateActionButtons() {
        // An unsupported message anywhere in the selection hides all four items, and the remaining
        // tests are skipped.
        if (MessageIcons.hasUnsupportedType(selectedMessages)) {
            chatActivity.hideInfoItem();
            chatActivity.hideForwardItem();
            chatActivity.hideCopyItem();
            chatActivity.hideReplyItem();
            return;
        }

        if (MessageIcons.allFlagged(selectedMessages)) {
            chatActivity.showForwardItem();
        } else {
            chatActivity.hideForwardItem();
        }

        if (MessageIcons.isSentOnlyNoMedia(selectedMessages)) {
            chatActivity.showCopyItem();
        } else {
            chatActivity.hideCopyItem();
        }

        if (MessageIcons.isSingleSentMessage(selectedMessages)) {
            chatActivity.showInfoItem();
        } else {
            chatActivity.hideInfoItem();
        }

        if (canShowSingleSelectionActions()) {
            chatActivity.showReplyItem();
        } else {
            chatActivity.hideReplyItem();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the field collection, which is the same one handed to the superclass.
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The message type number is used directly as the view type, so createMessageViewHolder
        // and onBindViewHolder must both know every number in use.
        return messages.get(position).getType();
    }

    // Sticky header id: the day's timestamp at the first row of a day, else 0
    @Override
    public long getHeaderId(int position) {
        // Only positions that start a day carry that day's timestamp. Every other position returns
        // 0, which onBindHeaderViewHolder treats as no label.
        if (dayTimestamps.containsKey(position)) {
            return dayTimestamps.get(position);
        } else
            return 0;

    }

    /**
     * Call after appending a message, since only the last position is checked. It needs at least
     * one message (the index is -1 otherwise) and a numeric timestamp. With the last header at
     * position 10 and a message from the next day arriving at 25, position 25 gets a header and
     * becomes lastDayIndex.
     */
    public void addDayHeaderForLast() {
        int index = messages.size() - 1;
        long timestamp = Long.parseLong(messages.get(index).getTimestamp());
        // With no headers yet, the message being checked always starts a day.
        if (dayTimestamps.isEmpty()) {
            dayTimestamps.put(index, timestamp);
            lastDayIndex = index;
        } else if (!TimeUtils.isSameDay(dayTimestamps.get(lastDayIndex), timestamp)) {
            dayTimestamps.put(index, timestamp);
            lastDayIndex = index;
        }
    }

    /**
     * Walks the whole list once. Position 0 gets a header, and so does every message whose day
     * differs from its predecessor's. For three messages where the first two share a day, the keys
     * are 0 and 2 and lastDayIndex ends at 2. Existing keys are not cleared first.
     */
    private void computeDayHeaders() {
        for (int i = 0; i < messages.size(); i++) {
            long now = Long.parseLong(messages.get(i).getTimestamp());
            // The i == 0 test short-circuits, so messages.get(i - 1) is never read with index -1.
            if (i == 0 || !TimeUtils.isSameDay(now, Long.parseLong(messages.get(i - 1).getTimestamp()))) {
                dayTimestamps.put(i, now);
                lastDayIndex = i;
            }
        }
    }

    /**
     * Common setup comes first. The row's click and long-click listeners are replaced on every
     * bind, so they refer to the message now bound, and the first highlight comes from
     * MessageIcons.isSelectable. The holder then binds its type, and the base bindCommon
     * re-applies the highlight from selectedMessages.contains.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        Message message = messages.get(position);

        View row;

        // Some holders set their own itemView listeners inside bindCommon, which runs later and
        // replaces these: the location rows replace the click listener and the received voice row
        // replaces the long-click listener.
        holder.itemView.setOnLongClickListener(new MessageRowLongClickListener(this, holder));
        holder.itemView.setOnClickListener(new ToggleSelectClickListener(this, message));

        // A row whose holder skips the base binding, such as the sent deleted row, keeps this
        // highlight.
        boolean selectable = MessageIcons.isSelectable(message, selectedMessages);
        row = holder.itemView;
        setSelectedBackground(row, selectable);


        // Each case casts to the holder that createMessageViewHolder makes for that number. If the
        // two switches ever disagree, the cast throws ClassCastException here.
        switch (type) {
            case 1:
                SentTextViewHolder txtHolder = (SentTextViewHolder) holder;
                txtHolder.bindCommon(message);

                break;
            case 2:
                SentImageViewHolder imgHolder = (SentImageViewHolder) holder;
                imgHolder.bindCommon(message);

                break;
            case 3:
                ReceivedTextViewHolder receivedTextViewHolder = (ReceivedTextViewHolder) holder;
                receivedTextViewHolder.bindCommon(message);

                break;
            case 4:
                ReceivedImageViewHolder receivedImageViewHolder = (ReceivedImageViewHolder) holder;
                receivedImageViewHolder.bindCommon(message);

                break;
            case 5:

                SentVideoViewHolder sentVideoViewHolder = (SentVideoViewHolder) holder;
                sentVideoViewHolder.bindCommon(message);

                break;
            case 6:

                ReceivedVideoViewHolder receivedVideoViewHolder = (ReceivedVideoViewHolder) holder;
                receivedVideoViewHolder.bindCommon(message);

                break;
            case 9:

                SentAudioViewHolder sentAudioViewHolder = (SentAudioViewHolder) holder;
                sentAudioViewHolder.bindCommon(message);

                break;
            case 10:

                ReceivedAudioViewHolder receivedAudioViewHolder = (ReceivedAudioViewHolder) holder;
                receivedAudioViewHolder.bindCommon(message);

                break;
            case 11:

                SentVoiceViewHolder sentVoiceViewHolder = (SentVoiceViewHolder) holder;
                sentVoiceViewHolder.bindCommon(message);

                break;
            case 12:

                ReceivedVoiceViewHolder receivedVoiceViewHolder = (ReceivedVoiceViewHolder) holder;
                receivedVoiceViewHolder.bindCommon(message);

                break;
            case 13:

                SentFileViewHolder sentFileViewHolder = (SentFileViewHolder) holder;
                sentFileViewHolder.bindCommon(message);

                break;
            case 14:

                ReceivedFileViewHolder receivedFileViewHolder = (ReceivedFileViewHolder) holder;
                receivedFileViewHolder.bindCommon(message);

                break;
            case 16:
                SentContactViewHolder sentContactViewHolder = (SentContactViewHolder) holder;
                sentContactViewHolder.bindCommon(message);

                break;
            case 17:

                ReceivedContactViewHolder receivedContactViewHolder = (ReceivedContactViewHolder) holder;
                receivedContactViewHolder.bindCommon(message);

                break;
            case 18:

                SentLocationViewHolder sentLocationViewHolder = (SentLocationViewHolder) holder;
                sentLocationViewHolder.bindCommon(message);

                break;
            case 19:

                ReceivedLocationViewHolder receivedLocationViewHolder = (ReceivedLocationViewHolder) holder;
                receivedLocationViewHolder.bindCommon(message);

                break;
            case 31:

                ReceivedDeletedViewHolder receivedDeletedViewHolder = (ReceivedDeletedViewHolder) holder;
                receivedDeletedViewHolder.bindCommon(message);

                break;
            case 30:
                SentDeletedViewHolder sentDeletedViewHolder = (SentDeletedViewHolder) holder;
                // The sent deleted holder has no base class, so it binds through its own bind,
                // which sets only the time.
                sentDeletedViewHolder.bind(message);
                break;
            case 15:
                // A day header row has nothing of the message to bind.
                break;
            // Group events get their own holder and are never selected, matching the checks in
            // handleItemClick and addToSelection.
            case 9999:

                GroupEventViewHolder groupEventViewHolder = (GroupEventViewHolder) holder;
                groupEventViewHolder.bind(message);
                break;
            // Every number without a case here got an UnsupportedViewHolder from
            // createMessageViewHolder, so this cast fits those rows.
            default:
                UnsupportedViewHolder unsupportedViewHolder = (UnsupportedViewHolder) holder;
                if (unsupportedViewHolder != null) {
                    unsupportedViewHolder.bindCommon(message);
                }
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    /**
     * Sticky headers reuse the day row layout but are held by DayViewHolder, not by the in-list
     * DayHeaderViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_day, parent, false);
        return new DayViewHolder(view);
    }

    /**
     * The header id of the position is read back as a timestamp.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) viewholder;
        long timestamp = getHeaderId(position);
        // Id 0 means the position does not start a day, so the label is hidden. Any other id is
        // formatted as a day.
        if (timestamp == 0L) {
            dayViewHolder.dayLabel.setVisibility(View.GONE);
        } else {
            dayViewHolder.dayLabel.setText(TimeUtils.formatDay(timestamp));
        }
    }

    /**
     * Must be called before any dispatchAction, since the listener field has no default value.
     */
    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        chatActivity.updateActionMode();
        return true;
    }

    /**
     * Empties the selection and resets the own-media flag without redrawing rows, so highlights
     * stay until each row is bound again.
     */
    public void clearSelection() {
        selectedMessages.clear();
        hasOwnSelection = false;
    }

    /**
     * Empties the selection and redraws every row so the highlights disappear. The own-media flag
     * keeps its current value.
     */
    public void clearAndNotify() {
        selectedMessages.clear();
        notifyDataSetChanged();
    }

    public boolean hasOwnSelected() {
        return hasOwnSelection;
    }

    /**
     * The single callback for row actions. The action string, user, message id, view and position
     * come straight from dispatchAction.
     */
    public interface OnMessageActionListener {
        void onMessageAction(String action, User user, String clickedMessageId, View holder, int position);

    }

    /**
     * Base for received-side rows. It binds the time, the sender name in groups, the quoted
     * preview in the received palette and the selection highlight.
     */
    class BaseMessageViewHolder extends RecyclerView.ViewHolder {
        /** The listeners built with this holder reach the adapter through it. */
        final ChatMessageAdapter adapter = ChatMessageAdapter.this;


        TextView timeView;
        TextView groupUsername;
        private View quotedColor;
        private FrameLayout quotedFrame;
        private EmojiconTextView quotedName;
        private EmojiconTextView quotedText;
        private ImageView quotedThumb;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);

            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            quotedFrame = (FrameLayout) itemView.findViewById(R.id.quoted_message_frame);
            quotedColor = itemView.findViewById(R.id.quoted_color);

            quotedName = (EmojiconTextView) itemView.findViewById(R.id.tv_quoted_name);
            quotedText = (EmojiconTextView) itemView.findViewById(R.id.tv_quoted_text);
            quotedThumb = (ImageView) itemView.findViewById(R.id.quoted_thumb);

            // The group name label is looked up only in a group. In a one-to-one chat it stays
            // null and bindCommon skips it.
            if (isGroup)
                groupUsername = (TextView) itemView.findViewById(R.id.tv_username_group);
        }

        public void bindCommon(Message message) {
            // Every layout of this family must contain tv_time, because no null check guards this
            // call.
            timeView.setText(message.getTime());

            // Shows the sender's name in a group. A member whose name is null leaves the label's
            // previous text. A sender missing from the members is shown by the message's owner
            // phone instead.
            if (isGroup && groupUsername != null) {
                groupUsername.setVisibility(View.VISIBLE);
                // Reads the members from the group on each bind rather than from the cached
                // groupMembers field.
                User user = UserUtils.findUserByUid(message.getFromId(), currentUser.getGroup().getUsers());
                if (user != null) {
                    String username = user.getUserName();
                    if (username != null) {
                        groupUsername.setText(username);
                    }
                } else {
                    groupUsername.setText(message.getOwnerPhone());
                }

            }

            // Layouts without a quoted frame skip the whole preview.
            if (quotedFrame != null) {
                if (message.getQuotedMessageId() != null) {

                    // Loads the quoted message by id on each bind. The lines below use it without
                    // a null check.
                    Message quotedMsg = RealmMessage.getMessage(message.getQuotedMessageId());
                    // Received palette for the frame, the name and the side bar. The sent base
                    // sets its own three colors on the same view ids in its own layouts.
                    quotedFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.quoted_received_background_color));
                    quotedName.setTextColor(ContextCompat.getColor(context, R.color.quoted_received_text_color));
                    quotedColor.setBackgroundColor(ContextCompat.getColor(context, R.color.quoted_received_quoted_color));

                    quotedFrame.setVisibility(View.VISIBLE);

                    quotedName.setText(getSenderName(quotedMsg));
                    quotedText.setText(MessageText.getDisplayText(quotedMsg, false));
                    setMessageIcon(quotedMsg, quotedText);
                    // With a thumbnail, the stored thumb data is decoded and loaded as a bitmap.
                    // Without one, the thumb view is hidden so a recycled row does not keep an old
                    // picture.
                    if (quotedMsg.getThumbnail() != null) {
                        quotedThumb.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .load(ImageUtils.decodeThumb(quotedMsg.getThumbnail()))
                                .asBitmap()
                                .into(quotedThumb);
                    } else {
                        quotedThumb.setVisibility(View.GONE);
                    }

                    // A tap on the preview goes to a listener built with this holder and the
                    // quoting message.
                    quotedFrame.setOnClickListener(new QuotedMessageClickListener(this, message));
                } else {
                    quotedFrame.setVisibility(View.GONE);
                }
            }
            // Final step: re-applies the highlight from the selection list, which overrides the
            // isSelectable result set in onBindViewHolder.
            updateSelectionState(itemView, message);
        }
    }

    /**
     * Base for sent-side rows. It works like the received base but adds a delivery status icon,
     * guards the time view against null, uses the sent palette for quoted previews and has no
     * group sender label.
     */
    class BaseSentViewHolder extends RecyclerView.ViewHolder {
        /** The listeners built with this holder reach the adapter through it. */
        final ChatMessageAdapter adapter = ChatMessageAdapter.this;
        TextView timeView;
        ImageView statusImage;
        private View quotedColor;
        private FrameLayout quotedFrame;
        private EmojiconTextView quotedName;
        private EmojiconTextView quotedText;
        private ImageView quotedThumb;

        public BaseSentViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            statusImage = (ImageView) itemView.findViewById(R.id.message_stat_img);

            quotedFrame = (FrameLayout) itemView.findViewById(R.id.quoted_message_frame);
            quotedColor = itemView.findViewById(R.id.quoted_color);

            quotedName = (EmojiconTextView) itemView.findViewById(R.id.tv_quoted_name);
            quotedText = (EmojiconTextView) itemView.findViewById(R.id.tv_quoted_text);
            quotedThumb = (ImageView) itemView.findViewById(R.id.quoted_thumb);
        }

        public void bindCommon(Message message) {
            // Layouts of this family may omit tv_time, unlike the received base.
            if (timeView != null) {
                timeView.setText(message.getTime());
            }
            // Unlike the time view, the status icon has no null check, so every layout of this
            // family must contain message_stat_img.
            statusImage.setImageResource(MessageIcons.getStatusIcon(message.getStatus()));

            if (quotedFrame != null) {
                if (message.getQuotedMessageId() != null) {

                    quotedFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.quoted_sent_background_color));
                    quotedName.setTextColor(ContextCompat.getColor(context, R.color.quoted_sent_text_color));

                    quotedColor.setBackgroundColor(ContextCompat.getColor(context, R.color.quoted_sent_quoted_color));


                    // Fetched after the colors are set and, as in the received base, used without
                    // a null check.
                    Message quotedMsg = RealmMessage.getMessage(message.getQuotedMessageId());

                    quotedFrame.setVisibility(View.VISIBLE);
                    quotedName.setText(getSenderName(quotedMsg));
                    quotedText.setText(MessageText.getDisplayText(quotedMsg, false));
                    setMessageIcon(quotedMsg, quotedText);

                    if (quotedMsg.getThumbnail() != null) {
                        quotedThumb.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .load(ImageUtils.decodeThumb(quotedMsg.getThumbnail()))
                                .asBitmap()
                                .into(quotedThumb);
                    } else {
                        quotedThumb.setVisibility(View.GONE);
                    }

                    // Sent rows use their own quoted-click listener class.
                    quotedFrame.setOnClickListener(new SentQuotedMessageClickListener(this, message));

                } else {
                    quotedFrame.setVisibility(View.GONE);
                }
            }

            updateSelectionState(itemView, message);
        }
    }

    /**
     * Puts a grey type icon to the left of the quoted text. MessageText.getIconResource returns -1
     * for types without an icon, and deleted messages never get one.
     */
    private void setMessageIcon(Message quotedMsg, TextView textView) {
        if (!quotedMsg.isDeletedMessage() && MessageText.getIconResource(quotedMsg.getType()) != -1) {
            Drawable lIcon = context.getResources().getDrawable(MessageText.getIconResource(quotedMsg.getType()));
            // mutate gives this drawable its own state, so the grey filter does not tint other
            // drawables loaded from the same resource.
            lIcon.mutate().setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
            textView.setCompoundDrawablesWithIntrinsicBounds(lIcon, null, null, null);
        } else {
            // Clears all compound drawables so a recycled view drops an icon left from an earlier
            // binding.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void updateSelectionState(View itemView, Message message) {
        setSelectedBackground(itemView, selectedMessages.contains(message));
    }

    /**
     * In a group, the avatar comes from the sender's member entry. Otherwise it comes from the
     * adapter's user. A missing member or thumb leaves the default photo.
     */
    private void loadSenderAvatar(String senderId, ImageView imageView) {
        DrawableTypeRequest<byte[]> request;
        // The default photo is set first, so each early return below leaves the placeholder rather
        // than a previous row's avatar.
        imageView.setImageResource(R.drawable.ic_person);
        // A null member list in a group falls through to the adapter user's thumb in the else
        // branch.
        if (isGroup && groupMembers != null) {
            User sender = UserUtils.findUserByUid(senderId, groupMembers);
            if (sender == null || sender.getThumbImg() == null) {
                return;
            }
            request = Glide.with(context).load(ImageUtils.decodeThumb(sender.getThumbImg()));
        } else {
            if (currentUser.getThumbImg() == null) {
                return;
            }
            request = Glide.with(context).load(ImageUtils.decodeThumb(currentUser.getThumbImg()));
        }
        // Both branches end here, loading the decoded thumb as a bitmap.
        request.asBitmap().into(imageView);
    }

    /**
     * Shows only the base fields (time, group name, quoted preview) for any type without a
     * dedicated holder.
     */
    class UnsupportedViewHolder extends BaseMessageViewHolder {

        public UnsupportedViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Extends RecyclerView.ViewHolder directly rather than BaseSentViewHolder, so it has no status
     * icon, quoted preview or highlight re-apply and binds only the time.
     */
    class SentDeletedViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;

        public SentDeletedViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void bind(Message message) {

            timeText.setText(message.getTime());
        }
    }

    /**
     * Received deleted rows get the full received base binding and nothing more.
     */
    class ReceivedDeletedViewHolder extends BaseMessageViewHolder {

        public ReceivedDeletedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for type 9999, shown as a single line of text.
     */
    class GroupEventViewHolder extends RecyclerView.ViewHolder {

        private TextView groupEventText;

        public GroupEventViewHolder(View itemView) {
            super(itemView);
            groupEventText = (TextView) itemView.findViewById(R.id.tv_group_event);

        }

        public void bind(Message message) {
            // Builds the text from the message content and the group's members, so it needs the
            // current user to be a group.
            groupEventText.setText(GroupEvent.extractString(message.getContent(), currentUser.getGroup().getUsers()));
        }
    }

    /**
     * Received location row with an embedded MapView whose map arrives asynchronously. The
     * location and the map can become ready in either order, and the marker is drawn once both
     * exist.
     */
    public class ReceivedLocationViewHolder extends BaseMessageViewHolder implements OnMapReadyCallback {
        private GoogleMap map;
        private LatLng location;
        private MapView mapView;
        private TextView placeName, placeAddress;

        public ReceivedLocationViewHolder(View itemView) {
            super(itemView);

            mapView = (MapView) itemView.findViewById(R.id.map_view);
            placeName = (TextView) itemView.findViewById(R.id.place_name);
            placeAddress = (TextView) itemView.findViewById(R.id.place_address);

            // Called once per holder with no saved state. The map is requested right away and
            // reused on later binds.
            mapView.onCreate((Bundle) null);
            mapView.getMapAsync(this);
        }


        @Override
        public void bindCommon(final Message message) {

            super.bindCommon(message);
            // The message must carry a location. The address is always shown, and the place name
            // only when it is not empty.
            LatLng latLng = message.getLocation().getLatLng();

            placeAddress.setText(message.getLocation().getAddressText());

            if (!MediaUtils.isEmpty(message.getLocation().getNameText())) {
                placeName.setText(message.getLocation().getNameText());
                placeName.setVisibility(View.VISIBLE);
            } else {
                placeName.setVisibility(View.GONE);
            }
            // Stores the new point and redraws now if the map is ready. Otherwise onMapReady draws
            // it.
            setLocation(latLng);


            // Replaces the row click listener that onBindViewHolder set for this row.
            itemView.setOnClickListener(new HolderIntentClickListener(this, message));
        }


        @Override
        public void onMapReady(GoogleMap googleMap) {
            map = googleMap;

            // Initializes the maps library with the adapter context before the map's UI settings
            // are changed.
            MapsInitializer.initialize(context);

            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // A location set before the map was ready is drawn now.
            if (location != null)
                updateMap();
        }

        /**
         * Called on every bind, so a recycled holder moves its marker to the new message's point.
         */
        public void setLocation(LatLng location) {
            this.location = location;

            // If the map is ready, update its content.
            if (map != null) {
                updateMap();
            }
        }

        /**
         * Clears the previous binding's marker, adds one at the location and moves the camera
         * there at zoom level 17 without animation.
         */
        protected void updateMap() {
            map.clear();

            // Add a marker and move the camera
            map.addMarker(new MarkerOptions().position(location));
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(location, 17);

            map.moveCamera(center);


        }
    }

    /**
     * Sent counterpart of the received location row. It differs only in its base class and its
     * click listener class.
     */
    public class SentLocationViewHolder extends BaseSentViewHolder implements OnMapReadyCallback {
        private GoogleMap map;
        private LatLng location;
        private MapView mapView;
        private TextView placeName, placeAddress;

        public SentLocationViewHolder(View itemView) {
            super(itemView);

            mapView = (MapView) itemView.findViewById(R.id.map_view);
            placeName = (TextView) itemView.findViewById(R.id.place_name);
            placeAddress = (TextView) itemView.findViewById(R.id.place_address);

            mapView.onCreate((Bundle) null);
            mapView.getMapAsync(this);

        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);

            LatLng latLng = message.getLocation().getLatLng();

            placeAddress.setText(message.getLocation().getAddressText());

            if (!MediaUtils.isEmpty(message.getLocation().getNameText())) {
                placeName.setText(message.getLocation().getNameText());
                placeName.setVisibility(View.VISIBLE);
            } else {
                placeName.setVisibility(View.GONE);
            }
            setLocation(latLng);


            itemView.setOnClickListener(new SentLocationClickListener(this, message));


        }


        @Override
        public void onMapReady(GoogleMap googleMap) {
            map = googleMap;

            MapsInitializer.initialize(context);

            googleMap.getUiSettings().setMapToolbarEnabled(false);
            if (location != null)
                updateMap();
        }

        public void setLocation(LatLng location) {
            this.location = location;

            // If the map is ready, update its content.
            if (map != null) {
                updateMap();
            }
        }

        protected void updateMap() {
            map.clear();

            // Add a marker and move the camera
            map.addMarker(new MarkerOptions().position(location));
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(location, 17);

            map.moveCamera(center);


        }
    }

    /**
     * Contact card row whose content is the contact's name. The info area, message button and add
     * button each get their own click and long-click listeners built with this holder.
     */
    public class ReceivedContactViewHolder extends BaseMessageViewHolder {
        private Button addButton;
        private Button messageButton;
        private RelativeLayout infoLayout;
        private TextView nameText;

        public ReceivedContactViewHolder(View itemView) {
            super(itemView);

            infoLayout = (RelativeLayout) itemView.findViewById(R.id.relative_contact_info);
            nameText = (TextView) itemView.findViewById(R.id.tv_contact_name);
            messageButton = (Button) itemView.findViewById(R.id.btn_message_contact);
            addButton = (Button) itemView.findViewById(R.id.btn_add_contact);
        }

        @Override
        public void bindCommon(Message message) {
            super.bindCommon(message);

            nameText.setText(message.getContent());

            // Click listeners carry the message so each action knows which contact card was
            // tapped.
            infoLayout.setOnClickListener(new ReceivedContactInfoClickListener(this, message));
            messageButton.setOnClickListener(new ReceivedContactMessageClickListener(this, message));
            addButton.setOnClickListener(new ReceivedContactAddClickListener(this, message));

            // Long-click listeners take only the holder, not the message.
            infoLayout.setOnLongClickListener(new ReceivedContactInfoLongClickListener(this));
            addButton.setOnLongClickListener(new ReceivedContactAddLongClickListener(this));
            messageButton.setOnLongClickListener(new ReceivedContactMessageLongClickListener(this));
        }
    }

    /**
     * Sent contact card. The info area and message button get click listeners, and the container,
     * info area and message button get long-click listeners. There is no add button.
     */
    public class SentContactViewHolder extends BaseSentViewHolder {
        private RelativeLayout infoLayout;
        private FrameLayout containerFrame;
        private Button messageButton;
        private TextView nameText;

        public SentContactViewHolder(View itemView) {
            super(itemView);
            infoLayout = (RelativeLayout) itemView.findViewById(R.id.relative_contact_info);
            nameText = (TextView) itemView.findViewById(R.id.tv_contact_name);
            messageButton = (Button) itemView.findViewById(R.id.btn_message_contact);
            containerFrame = (FrameLayout) itemView.findViewById(R.id.container);
        }

        @Override
        public void bindCommon(Message message) {
            super.bindCommon(message);
            nameText.setText(message.getContent());

            infoLayout.setOnClickListener(new ContactDetailsOpenListener(this, message));
            messageButton.setOnClickListener(new MessageCallClickListener(this, message));

            containerFrame.setOnLongClickListener(new MessageSelectLongClickListener(this));
            infoLayout.setOnLongClickListener(new SentContactInfoLongClickListener(this));
            messageButton.setOnLongClickListener(new SentContactMessageLongClickListener(this));
        }
    }

    /**
     * Received audio file row with a play button, seek bar, wave view, headset icon and a
     * cancellable transfer progress bar.
     */
    public class ReceivedAudioViewHolder extends BaseMessageViewHolder {

        private TextView audioSizeText;
        private ProgressWithCancelView progressBar;
        public SeekBar seekBar;
        public MusicWave waveView;
        public ImageView headsetIcon;
        public TextView durationText;
        public ImageView playButton;
        private ImageButton retryButton;

        public ReceivedAudioViewHolder(View itemView) {
            super(itemView);
            waveView = (MusicWave) itemView.findViewById(R.id.wave_view);

            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_bar_cancel);
            retryButton = (ImageButton) itemView.findViewById(R.id.btn_retry);

            playButton = (ImageView) itemView.findViewById(R.id.voice_play_btn);
            seekBar = (SeekBar) itemView.findViewById(R.id.voice_seekbar);
            audioSizeText = (TextView) itemView.findViewById(R.id.tv_audio_size);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            headsetIcon = (ImageView) itemView.findViewById(R.id.img_headset);

        }

        @Override
        public void bindCommon(final Message message) {
            // Seek position and play icon go back to idle before saved state is restored, since
            // the holder may last have shown another message.
            super.bindCommon(message);


            seekBar.setProgress(0);

            playButton.setImageResource(MessageIcons.getPlayPauseIcon(false));

            // State 1 shows progress, 2 the play button, 3 and 4 retry.
            ChatMessageAdapter.this.setMediaStateVisibility(progressBar, retryButton, playButton, message.getDownloadUploadStat());

            // The size text from the metadata shows in every state except 2.
            if (message.getDownloadUploadStat() != 2) {
                audioSizeText.setVisibility(View.VISIBLE);
                audioSizeText.setText(message.getMetadata());
            } else {
                audioSizeText.setVisibility(View.GONE);
            }

            // Restores saved playback: the duration text if present, and the position and maximum
            // unless they are -1. Without saved state, the duration comes from the message extra
            // and the idle headset icon shows.
            if (progressByMessageId.containsKey(message.getMessageId())) {
                AudioProgressState progressModel = progressByMessageId.get(message.getMessageId());
                if (progressModel.getCurrentDuration() != null) {
                    durationText.setText(progressModel.getCurrentDuration());
                }

                if (progressModel.getCurrentProgress() != -1) {
                    seekBar.setProgress(progressModel.getCurrentProgress());
                }
                if (progressModel.getMax() != -1) {
                    int max = progressModel.getMax();
                    seekBar.setMax(max);
                }

                // While playing, the wave view replaces the headset icon.
                if (progressModel.isPlaying()) {
                    headsetIcon.setVisibility(View.GONE);
                    waveView.setVisibility(View.VISIBLE);
                } else {
                    headsetIcon.setVisibility(View.VISIBLE);
                    waveView.setVisibility(View.GONE);
                }
                playButton.setImageResource(MessageIcons.getPlayPauseIcon(progressModel.isPlaying()));

            } else {
                // Without playback state, the row falls back to the stored duration text and the
                // idle look.
                durationText.setText(message.getExtra());
                headsetIcon.setVisibility(View.VISIBLE);
                waveView.setVisibility(View.GONE);
            }


            // The transfer percent is applied only during state 1.
            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                progressBar.setProgress(progress);
            }

            // Listeners are rebuilt on each bind with this holder and message.
            playButton.setOnClickListener(new AudioPlayClickListener(this, message));
            seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this, message));

            progressBar.setOnClickListener(new AudioProgressClickListener(this, message));
            retryButton.setOnClickListener(new AudioRetryClickListener(this, message));
        }
    }

    /**
     * Sent audio row. Binding matches the received one, except that headset and wave visibility
     * are never changed here.
     */
    public class SentAudioViewHolder extends BaseSentViewHolder {

        private TextView audioSizeText;
        private ProgressWithCancelView progressBar;
        public SeekBar seekBar;
        public ImageView headsetIcon;
        public MusicWave waveView;
        public TextView durationText;
        public ImageView playButton;
        private ImageButton retryButton;

        public SentAudioViewHolder(View itemView) {
            super(itemView);
            waveView = (MusicWave) itemView.findViewById(R.id.wave_view);

            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_voice_message);
            retryButton = (ImageButton) itemView.findViewById(R.id.btn_retry);

            playButton = (ImageView) itemView.findViewById(R.id.voice_play_btn);
            seekBar = (SeekBar) itemView.findViewById(R.id.voice_seekbar);
            audioSizeText = (TextView) itemView.findViewById(R.id.tv_audio_size);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            headsetIcon = (ImageView) itemView.findViewById(R.id.img_headset);


        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);


            seekBar.setProgress(0);

            playButton.setImageResource(MessageIcons.getPlayPauseIcon(false));

            ChatMessageAdapter.this.setMediaStateVisibility(progressBar, retryButton, playButton, message.getDownloadUploadStat());

            if (message.getDownloadUploadStat() != 2) {
                audioSizeText.setVisibility(View.VISIBLE);
                audioSizeText.setText(message.getMetadata());
            } else {
                audioSizeText.setVisibility(View.GONE);
            }

            // Restores saved position, maximum, duration and play icon.
            if (progressByMessageId.containsKey(message.getMessageId())) {
                AudioProgressState progressModel = progressByMessageId.get(message.getMessageId());
                if (progressModel.getCurrentDuration() != null) {
                    durationText.setText(progressModel.getCurrentDuration());
                }

                if (progressModel.getCurrentProgress() != -1) {
                    seekBar.setProgress(progressModel.getCurrentProgress());
                }
                if (progressModel.getMax() != -1) {
                    int max = progressModel.getMax();
                    seekBar.setMax(max);
                }

                // The play icon follows the saved playing flag.
                playButton.setImageResource(MessageIcons.getPlayPauseIcon(progressModel.isPlaying()));
            } else {
                durationText.setText(message.getExtra());
            }


            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                progressBar.setProgress(progress);
            }

            playButton.setOnClickListener(new SentAudioPlayClickListener(this, message));
            seekBar.setOnSeekBarChangeListener(new SentAudioSeekBarListener(this, message));

            progressBar.setOnClickListener(new SentAudioProgressClickListener(this, message));
            retryButton.setOnClickListener(new SentAudioRetryClickListener(this, message));
        }
    }

    /**
     * Received file row showing the file name from the metadata, its extension and the file size.
     */
    public class ReceivedFileViewHolder extends BaseMessageViewHolder {
        private ImageView fileIcon;
        private TextView sizeText;
        private TextView fileNameText;
        private TextView extensionText;
        private ProgressWithCancelView progressBar;
        private ImageButton retryButton;
        private LinearLayout rootContainer;

        public ReceivedFileViewHolder(View itemView) {
            super(itemView);
            fileIcon = (ImageView) itemView.findViewById(R.id.file_icon);
            fileNameText = (TextView) itemView.findViewById(R.id.tv_file_name);
            extensionText = (TextView) itemView.findViewById(R.id.tv_file_extension);
            sizeText = (TextView) itemView.findViewById(R.id.tv_file_size);
            retryButton = (ImageButton) itemView.findViewById(R.id.btn_retry);
            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_bar_cancel);
            rootContainer = (LinearLayout) itemView.findViewById(R.id.file_root_container);

        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);

            // Extension taken from the metadata name and upper-cased.
            String fileExt = MediaUtils.getExtension(message.getMetadata()).toUpperCase();

            extensionText.setText(fileExt);

            fileNameText.setText(message.getMetadata());
            sizeText.setText(message.getFileSize());

            // The file icon is passed as the play view, so it is INVISIBLE during transfer and
            // failure and visible at state 2.
            ChatMessageAdapter.this.setMediaStateVisibility(progressBar, retryButton, fileIcon, message.getDownloadUploadStat());

            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                progressBar.setProgress(progress);
            }

            progressBar.setOnClickListener(new ReceivedFileProgressClickListener(this, message));
            rootContainer.setOnClickListener(new ReceivedFileClickListener(this, message));
            retryButton.setOnClickListener(new ReceivedFileRetryClickListener(this, message));
        }
    }

    /**
     * Sent file row. Binding matches the received file row, with sent-side listener classes.
     */
    public class SentFileViewHolder extends BaseSentViewHolder {
        private ImageView fileIcon;
        private TextView sizeText;
        private TextView nameText;
        private TextView extensionText;
        private ProgressWithCancelView progressBar;
        private ImageButton retryButton;
        private RelativeLayout rootContainer;

        public SentFileViewHolder(View itemView) {
            super(itemView);

            sizeText = (TextView) itemView.findViewById(R.id.tv_file_size);
            nameText = (TextView) itemView.findViewById(R.id.tv_file_name);
            extensionText = (TextView) itemView.findViewById(R.id.tv_file_extension);

            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_bar_cancel);
            retryButton = (ImageButton) itemView.findViewById(R.id.btn_retry);

            fileIcon = (ImageView) itemView.findViewById(R.id.file_icon);

            rootContainer = (RelativeLayout) itemView.findViewById(R.id.file_root_container);
        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);

            String fileExt = MediaUtils.getExtension(message.getMetadata()).toUpperCase();
            extensionText.setText(fileExt);
            nameText.setText(message.getMetadata());
            sizeText.setText(message.getFileSize());

            // As in the received file row, the file icon takes the play view's place in the state
            // switch.
            ChatMessageAdapter.this.setMediaStateVisibility(progressBar, retryButton, fileIcon, message.getDownloadUploadStat());

            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                progressBar.setProgress(progress);
            }

            progressBar.setOnClickListener(new SentFileProgressClickListener(this, message));
            rootContainer.setOnClickListener(new SentFileClickListener(this, message));
            retryButton.setOnClickListener(new SentFileRetryClickListener(this, message));


        }
    }

    /**
     * Received voice note row with the sender's avatar and a mic icon that reflects whether the
     * note was seen.
     */
    public class ReceivedVoiceViewHolder extends BaseMessageViewHolder {

        public ImageView playButton;
        public SeekBar seekBar;
        public TextView durationText;
        private ImageView statusImage;

        private ProgressWithCancelView progressBar;
        private CircleImageView circleImage;
        private ImageButton retryButton;

        public ReceivedVoiceViewHolder(View itemView) {
            super(itemView);

            playButton = (ImageView) itemView.findViewById(R.id.voice_play_btn);
            seekBar = (SeekBar) itemView.findViewById(R.id.voice_seekbar);
            circleImage = (CircleImageView) itemView.findViewById(R.id.voice_circle_img);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            statusImage = (ImageView) itemView.findViewById(R.id.voice_message_stat);
            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_bar_cancel);
            retryButton = (ImageButton) itemView.findViewById(R.id.btn_retry);
        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);

            // Replaces the row long-click listener that onBindViewHolder set.
            itemView.setOnLongClickListener(new MessageLongClickListener(this));

            seekBar.setProgress(0);

            playButton.setImageResource(MessageIcons.getPlayPauseIcon(false));
            // Group rows show the sending member's avatar, and one-to-one rows show the adapter
            // user's.
            loadSenderAvatar(message.getFromId(), circleImage);


            // Duration from the message extra, overwritten below when playback state exists.
            durationText.setText(message.getExtra());

            ChatMessageAdapter.this.setMediaStateVisibility(progressBar, retryButton, playButton, message.getDownloadUploadStat());

            // The mic icon is chosen by the message's seen flag.
            statusImage.setImageResource(MessageIcons.getMicIcon(message.isVoiceMessageSeen()));

            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                progressBar.setProgress(progress);
            }

            if (progressByMessageId.containsKey(message.getMessageId())) {
                AudioProgressState progressModel = progressByMessageId.get(message.getMessageId());
                if (progressModel.getCurrentDuration() != null) {
                    durationText.setText(progressModel.getCurrentDuration());
                }

                if (progressModel.getCurrentProgress() != -1) {
                    seekBar.setProgress(progressModel.getCurrentProgress());
                }
                if (progressModel.getMax() != -1) {
                    int max = progressModel.getMax();
                    seekBar.setMax(max);
                }
                playButton.setImageResource(MessageIcons.getPlayPauseIcon(progressModel.isPlaying()));
            } else {
                // Idle icon when there is no playback state. The same icon was already set above.
                playButton.setImageResource(MessageIcons.getPlayPauseIcon(false));
            }


            playButton.setOnClickListener(new ReceivedVoicePlayClickListener(this, message));
            progressBar.setOnClickListener(new ReceivedVoiceProgressClickListener(this, message));

            retryButton.setOnClickListener(new ReceivedVoiceRetryClickListener(this, message));

            seekBar.setOnSeekBarChangeListener(new ReceivedVoiceSeekBarListener(this, message));

        }
    }

    /**
     * Sent voice note row showing the own avatar and the seen-state mic icon.
     */
    public class SentVoiceViewHolder extends BaseSentViewHolder {

        public ImageView playButton;
        public SeekBar seekBar;
        public TextView durationText;
        private ImageView voiceStatImage;
        public ProgressWithCancelView progressBar;
        public CircleImageView circleImage;
        public ImageButton retryButton;

        public SentVoiceViewHolder(View itemView) {
            super(itemView);

            playButton = (ImageView) itemView.findViewById(R.id.voice_play_btn);
            seekBar = (SeekBar) itemView.findViewById(R.id.voice_seekbar);
            circleImage = (CircleImageView) itemView.findViewById(R.id.voice_circle_img);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_voice_message);
            voiceStatImage = (ImageView) itemView.findViewById(R.id.voice_message_stat);
            retryButton = (ImageButton) itemView.findViewById(R.id.btn_retry);
        }

        @Override
        public void bindCommon(final Message message) {

            super.bindCommon(message);


            // show the own thumb image when there is one
            if (myThumbImg != null) {

                // Uses the thumb captured when the adapter was built. When it is null nothing is
                // loaded, and the image keeps its current drawable.
                Glide.with(context)
                        .load(ImageUtils.decodeThumb(myThumbImg))
                        .asBitmap()
                        .into(circleImage);
            }


            durationText.setText(message.getExtra());
            seekBar.setProgress(0);

            playButton.setImageResource(MessageIcons.getPlayPauseIcon(false));

            ChatMessageAdapter.this.setMediaStateVisibility(progressBar, retryButton, playButton, message.getDownloadUploadStat());

            // The mic icon is chosen by the message's seen flag, as on the received side.
            voiceStatImage.setImageResource(MessageIcons.getMicIcon(message.isVoiceMessageSeen()));

            // There is no else branch here. Without playback state, the duration stays as set from
            // the extra above and the play icon stays idle.
            if (progressByMessageId.containsKey(message.getMessageId())) {
                AudioProgressState progressModel = progressByMessageId.get(message.getMessageId());
                if (progressModel.getCurrentDuration() != null) {
                    durationText.setText(progressModel.getCurrentDuration());
                }

                if (progressModel.getCurrentProgress() != -1) {
                    seekBar.setProgress(progressModel.getCurrentProgress());
                }
                if (progressModel.getMax() != -1) {
                    int max = progressModel.getMax();
                    seekBar.setMax(max);
                }
                playButton.setImageResource(MessageIcons.getPlayPauseIcon(progressModel.isPlaying()));
            }

            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                progressBar.setProgress(progress);
            }

            playButton.setOnClickListener(new SentVoicePlayClickListener(this, message));

            seekBar.setOnSeekBarChangeListener(new SentVoiceSeekBarListener(this, message));

            progressBar.setOnClickListener(new SentVoiceProgressClickListener(this, message));
            retryButton.setOnClickListener(new SentVoiceRetryClickListener(this, message));


        }
    }

    /**
     * Received video row with a thumbnail, a duration and one of download prompt, progress or play
     * button, chosen by transfer state.
     */
    public class ReceivedVideoViewHolder extends BaseMessageViewHolder {
        ImageView thumbImage;
        private TextView sizeText;
        private ImageButton playButton;
        private ProgressWithCancelView progressBar;
        private LinearLayout containerLayout;
        private TextView durationText;
        private LinearLayout downloadLayout;

        public ReceivedVideoViewHolder(View itemView) {
            super(itemView);

            thumbImage = (ImageView) itemView.findViewById(R.id.thumb_img);
            downloadLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_video_download);
            sizeText = (TextView) itemView.findViewById(R.id.tv_file_size_video_download);
            playButton = (ImageButton) itemView.findViewById(R.id.btn_play_video);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.container);
            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_bar_cancel);
            durationText = (TextView) itemView.findViewById(R.id.tv_media_duration);

        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);

            // Long presses on the container, play button and download prompt each get a listener
            // built with this holder.
            containerLayout.setOnLongClickListener(new ReceivedVideoContainerLongClickListener(this));
            playButton.setOnLongClickListener(new ReceivedVideoPlayLongClickListener(this));
            downloadLayout.setOnLongClickListener(new ReceivedVideoDownloadLongClickListener(this));


            durationText.setText(message.getExtra());

            // All three branches load the same decoded thumbnail. Only the branch with no local
            // path also sets the size text.
            if (message.getLocalPath() == null) {
                byte[] thumb = ImageUtils.decodeThumb(message.getThumbnail());

                Glide.with(context)
                        .load(thumb)
                        .asBitmap()
                        .into(thumbImage);

                sizeText.setText(message.getMetadata());
            } else {
                // Whether or not the downloaded file exists, the thumbnail is what gets shown.
                if (FileUtils.isFileExists(message.getLocalPath())) {
                    byte[] videoThumb = ImageUtils.decodeThumb(message.getThumbnail());

                    Glide.with(context)
                            .load(videoThumb)
                            .asBitmap()
                            .into(thumbImage);

                } else {

                    byte[] thumb = ImageUtils.decodeThumb(message.getThumbnail());

                    Glide.with(context)
                            .load(thumb)
                            .asBitmap()
                            .into(thumbImage);

                }
            }

            // State 1 shows progress, 2 the play button, 3 and 4 the download prompt.
            setDownloadStateVisibility(downloadLayout, progressBar, playButton, message.getDownloadUploadStat());

            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                progressBar.setProgress(progress);
            }

            containerLayout.setOnClickListener(new ReceivedVideoContainerClickListener(this, message));
            playButton.setOnClickListener(new ReceivedVideoPlayClickListener(this, message));
            progressBar.setOnClickListener(new ReceivedVideoProgressClickListener(this, message));
            downloadLayout.setOnClickListener(new ReceivedVideoDownloadClickListener(this, message));
        }
    }

    /**
     * Sent video row with a thumbnail, a play button and a retry Button used as the retry view.
     */
    public class SentVideoViewHolder extends BaseSentViewHolder {
        ImageView thumbImage;

        private ProgressWithCancelView progressBar;

        private Button retryButton;

        private ImageButton playButton;

        private TextView durationText;

        public SentVideoViewHolder(View itemView) {
            super(itemView);

            thumbImage = (ImageView) itemView.findViewById(R.id.thumb_img);
            playButton = (ImageButton) itemView.findViewById(R.id.btn_play_video);
            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_bar_cancel);
            retryButton = (Button) itemView.findViewById(R.id.btn_retry);

            durationText = (TextView) itemView.findViewById(R.id.tv_media_duration);

        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);

            // The duration shows only once the transfer state is 2.
            if (message.getDownloadUploadStat() != 2) {
                durationText.setVisibility(View.GONE);
            } else {
                durationText.setVisibility(View.VISIBLE);
                durationText.setText(message.getExtra());
            }

            // The thumbnail is always the decoded stored thumb, even when the local file exists.
            byte[] thumb = ImageUtils.decodeThumb(message.getThumbnail());

            Glide.with(context)
                    .load(thumb)
                    .asBitmap()
                    .into(thumbImage);

            // State 1 shows progress, 2 hides progress and retry, and 3 and 4 show retry.
            setProgressStateVisibility(progressBar, retryButton, message.getDownloadUploadStat());

            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                // Made visible again whenever a percent is stored during state 1.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }

            retryButton.setOnClickListener(new SentVideoRetryClickListener(this, message));
            progressBar.setOnClickListener(new SentVideoProgressClickListener(this, message));

            thumbImage.setOnLongClickListener(new SentVideoThumbLongClickListener(this));
            playButton.setOnLongClickListener(new SentVideoPlayLongClickListener(this));


            thumbImage.setOnClickListener(new SentVideoThumbClickListener(this, message));
            playButton.setOnClickListener(new SentVideoPlayClickListener(this, message));
        }
    }

    /**
     * Received image row that shows the full image once downloaded and the decoded thumbnail
     * otherwise. The download layout serves as the retry view.
     */
    public class ReceivedImageViewHolder extends BaseMessageViewHolder {

        LinearLayout downloadLayout;

        TextView sizeText;

        ImageView imageView;
        private ProgressWithCancelView progressBar;

        public ReceivedImageViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_msg);
            downloadLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_img_download);
            sizeText = (TextView) itemView.findViewById(R.id.tv_file_size_img_download);
            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_bar_cancel);


        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);

            sizeText.setText(message.getMetadata());

            // With no local path, only the decoded thumbnail can be shown.
            if (message.getLocalPath() == null) {
                byte[] thumb = ImageUtils.decodeThumb(message.getThumbnail());
                try {

                    Glide.with(context)
                            .load(thumb)
                            .asBitmap()
                            .into(imageView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // When the file exists it is loaded by file Uri, and the message id becomes the
                // transition name, so a shared-element transition can match this view.
                if (new File(message.getLocalPath()).exists()) {
                    try {

                        Glide.with(context)
                                .load(Uri.fromFile(new File(message.getLocalPath())))
                                .into(imageView);

                    } catch (IllegalArgumentException illegal) {
                        illegal.printStackTrace();
                    }
                    // The transition name is set only for the full image, not for thumbnails.
                    ViewCompat.setTransitionName(imageView, message.getMessageId());


                } else {

                    //if the file is not downloaded yet we just load the thumb bitmap string
                    byte[] thumb = ImageUtils.decodeThumb(message.getThumbnail());
                    try {

                        Glide.with(context)
                                .load(thumb)
                                .asBitmap()
                                .into(imageView);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            imageView.setOnClickListener(new ReceivedImageClickListener(this, message));
            imageView.setOnLongClickListener(new ReceivedImageLongClickListener(this));
            downloadLayout.setOnLongClickListener(new ReceivedImageDownloadLongClickListener(this));

            // The download layout is passed as the retry view, so it shows for states 3 and 4 and
            // hides for 1 and 2.
            ChatMessageAdapter.this.setProgressStateVisibility(progressBar, downloadLayout, message.getDownloadUploadStat());
            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                if (message.getDownloadUploadStat() == 1) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }

            }

            progressBar.setOnClickListener(new ReceivedImageProgressClickListener(this, message));
            downloadLayout.setOnClickListener(new ReceivedImageDownloadClickListener(this, message));
        }
    }

    /**
     * Received plain-text row whose content goes into an emoji-aware text view.
     */
    public class ReceivedTextViewHolder extends BaseMessageViewHolder {
        EmojiconTextView contentText;


        public ReceivedTextViewHolder(View itemView) {
            super(itemView);

            contentText = (EmojiconTextView) itemView.findViewById(R.id.tv_message_content);
        }

        @Override
        public void bindCommon(Message message) {
            super.bindCommon(message);

            contentText.setText(message.getContent());
        }
    }

    /**
     * Sent image row that shows the local file by path when it exists and the decoded thumbnail
     * otherwise.
     */
    public class SentImageViewHolder extends BaseSentViewHolder {

        ImageView imageView;

        ProgressWithCancelView progressBar;

        LinearLayout downloadLayout;

        TextView sizeText;

        public SentImageViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_msg);
            progressBar = (ProgressWithCancelView) itemView.findViewById(R.id.progress_bar_cancel);
            downloadLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_img_download);
            sizeText = (TextView) itemView.findViewById(R.id.tv_file_size_img_download);

        }

        @Override
        public void bindCommon(final Message message) {
            super.bindCommon(message);

            sizeText.setText(message.getMetadata());

            // FileUtils.isFileExists on the local path decides between thumbnail and full image.
            if (!FileUtils.isFileExists(message.getLocalPath())) {

                byte[] thumb = ImageUtils.decodeThumb(message.getThumbnail());

                try {

                    Glide.with(context)
                            .load(thumb)
                            .asBitmap()
                            .into(imageView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    Glide.with(context)
                            .load(message.getLocalPath())
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The transition name is set only when the full image is shown.
                ViewCompat.setTransitionName(imageView, message.getMessageId());
            }

            imageView.setOnClickListener(new SentImageClickListener(this, message));

            ChatMessageAdapter.this.setProgressStateVisibility(progressBar, downloadLayout, message.getDownloadUploadStat());
            if (mediaProgressById.containsKey(message.getMessageId()) && message.getDownloadUploadStat() == 1) {
                int progress = mediaProgressById.get(message.getMessageId());
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);

            }

            progressBar.setOnClickListener(new SentImageProgressClickListener(this, message));
            imageView.setOnLongClickListener(new SentImageLongClickListener(this));
            downloadLayout.setOnClickListener(new SentImageDownloadClickListener(this, message));
        }
    }

    /**
     * Sent plain-text row. The base binding draws the time, status and quote, and this class adds
     * the content.
     */
    public class SentTextViewHolder extends BaseSentViewHolder {
        EmojiconTextView contentText;


        public SentTextViewHolder(View itemView) {
            super(itemView);

            contentText = (EmojiconTextView) itemView.findViewById(R.id.tv_message_content);
        }

        @Override
        public void bindCommon(Message message) {
            super.bindCommon(message);

            contentText.setText(message.getContent());
        }
    }

    /**
     * Holder for the sticky day header. onBindHeaderViewHolder either sets or hides its label.
     */
    static class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayLabel;

        public DayViewHolder(View itemView) {
            super(itemView);
            dayLabel = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }

    /**
     * Holder for the day-header view type 15. It only looks up its label, and onBindViewHolder
     * binds nothing to it.
     */
    public class DayHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView dayLabel;

        public DayHeaderViewHolder(View itemView) {
            super(itemView);

            dayLabel = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }


}
