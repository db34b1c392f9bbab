/*
 * Builds a conversation screen from the stored user named by the "uid" extra. The live
 * RealmResults of the chat's messages feeds ChatMessageAdapter, and small listener classes turn
 * clicks, recording, scrolling and typing into calls on this activity. For one-to-one chats the
 * activity follows the other side's presence and typing on the server; for groups an
 * ActiveUserTracker reports who is typing. Sent messages below state 3 get a state listener and
 * received ones a deletion listener, each kept in a map by message id so none is attached twice
 * and onDestroy can detach them all. Content of every kind goes out through
 * MessageFactory.MessageBuilder.
 */
package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.RealmString;
import com.devlomi.fireapp.model.realms.RealmStringSet;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.services.AudioService;
import com.devlomi.fireapp.utils.ActiveUserTracker;
import com.devlomi.fireapp.utils.FileUtils;
import com.devlomi.fireapp.utils.CallLauncher;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.MediaFileUtils;
import com.devlomi.fireapp.utils.MediaUtils;
import com.devlomi.fireapp.utils.MessageFactory;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.MessageText;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.fireapp.activities.placespicker.PlacesPickerActivity;
import com.devlomi.fireapp.views.AttachmentView;
import com.devlomi.fireapp.views.dialogs.DeleteDialog;
import com.devlomi.fireapp.views.dialogs.UsernameDialog;
import com.devlomi.fireapp.views.dialogs.MessageActionDialog;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import hani.momanii.supernova_emoji_library.Helper.EmojiconsPopup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapters.ChatMessageAdapter;
import app.audio.player.events.AudioPlayingEvent;
import app.audio.player.events.AudioStoppedEvent;
import app.model.data.AudioStartedEvent;
import app.model.data.AudioProgressEvent;
import app.model.data.events.UploadProgressEvent;
import app.models.AudioProgressState;
import app.core.data.model.types.MessageTypeUtils;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One conversation: its messages, the other side's presence, and the box to write in. Opened with
 * the chat's user id as the "uid" extra.
 */
public class ChatActivity extends PresenceActivity implements ChatMessageAdapter.OnMessageActionListener,
        ActiveUserTracker.TrackerCallback {
    /**
     * The chat's stored user, whose uid is chatId; group and broadcast chats are told apart by its
     * flags.
     */
    User user;
    String chatId;
    /**
     * Read once in onCreate from the user and used to choose listeners and server paths.
     */
    boolean isGroup;
    boolean isBroadcast;
    /**
     * Whether the input box holds text; onDestroy clears this user's typing state on the server
     * only while it is set.
     */
    boolean isTyping;
    public boolean isInActionMode;
    /** The block state a block or unblock request asks for. */
    boolean pendingState;
    /** Set while the screen is not in front: states and read receipts wait until it is again. */
    boolean skipStateUpdates;
    /**
     * Set by onPause and cleared by onResume, so it is true while the screen is paused.
     */
    boolean skipReadReceipts;

    EditText messageEditText;
    TextView statusTextView;
    FloatingActionButton scrollDownFab;
    RecyclerView recyclerView;
    View replyLayout;
    private RecordButton recordButton;
    private MediaRecorder recorder;
    /** The voice note being recorded: its file's name and folder. */
    String recordFileName;
    String recordFolder;
    AttachmentView attachmentView;
    EmojiconsPopup emojiPopup;
    View emojiButton;
    /** The message a reply being written quotes, or null. */
    private Message quotedMessage;
    /** The messages waiting for the forward screen's choice. */
    private List<Message> forwardedMessages;
    View chatView;
    private Toolbar toolbar;
    private LinearLayoutManager layoutManager;

    /**
     * Live query; positionOf, scrollToLast and onMessageChanged read its current size, which grows
     * as messages arrive.
     */
    RealmResults<Message> messageList;
    ChatMessageAdapter chatAdapter;

    /**
     * Empty until presence arrives; onRemove hides the status line while it is empty.
     */
    String userStatus = "";
    long lastSeen;
    boolean statusReceived;
    /**
     * Runs on the thread that built the activity; onDestroy drops the presence refresh posted on
     * it.
     */
    final Handler handler = new Handler();
    private ValueEventListener presenceListener;
    private ValueEventListener typingListener;
    private ActiveUserTracker typingTracker;

    /** The delivery-state listeners of this user's messages, by message id. */
    final Map<String, ValueEventListener> stateListeners = new HashMap<>();
    /** The listeners for received messages their sender may delete for everyone, by message id. */
    private final Map<String, ValueEventListener> deleteListeners = new HashMap<>();
    final StateHandler stateHandler = new StateHandler();

    /** Stops watching a message's state once it was read. */
    class StateHandler {
        void handleState(DatabaseReference ref, View chatView) {
            // Removing from the map first means a second call for the same node finds null and
            // detaches nothing.
            ValueEventListener listener = stateListeners.remove(ref.getKey());
            if (listener != null) ref.removeEventListener(listener);
        }
    }

    @Override
    public boolean enablePresence() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatId = getIntent().getStringExtra("uid");
        user = LocalDatabase.getInstance().getUser(chatId);
        // Without a stored user the screen closes before any view or listener is set up; onDestroy
        // checks for the same case.
        if (user == null) {
            finish();
            return;
        }
        isGroup = user.isGroupBool();
        isBroadcast = user.isBroadcastBool();

        toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.tv_toolbar_name)).setText(user.getUserName());
        statusTextView = findViewById(R.id.tv_toolbar_status);
        messageEditText = findViewById(R.id.et_message);
        scrollDownFab = findViewById(R.id.fab_scroll_down);
        recyclerView = findViewById(R.id.recycler_chat);
        chatView = recyclerView;
        replyLayout = findViewById(R.id.reply_layout);
        attachmentView = findViewById(R.id.attachment_view);
        attachmentView.setOnAttachmentSelectedListener(new AttachmentSelectionListener(this));
        findViewById(R.id.btn_attach).setOnClickListener(new ChatActionClickListener(this));
        emojiPopup = new EmojiconsPopup(messageEditText);
        emojiButton = findViewById(R.id.btn_emoji);
        emojiButton.setOnClickListener(new BlockedContactClickListener(this));
        messageEditText.setOnClickListener(new ChatInputClickListener(this));
        findViewById(R.id.btn_close_reply).setOnClickListener(new ReplyCloseClickListener(this));
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        // Needs user set, since the menu titles come from its block and mute states.
        showChatMenu();

        messageList = LocalDatabase.getInstance().getChatMessages(chatId);
        chatAdapter = new ChatMessageAdapter(messageList, true, this, user);
        chatAdapter.setListener(this);
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end puts the newest messages at the bottom when the chat opens.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.addItemDecoration(new StickyHeaderDecoration(chatAdapter));
        recyclerView.addOnScrollListener(new ChatScrollListener(this));
        // Registered once; onDestroy removes every change listener on the list.
        messageList.addChangeListener(new ChatMessagesChangeListener(this));

        recordButton = findViewById(R.id.record_button);
        recordButton.setOnRecordClickListener(new ChatSendClickListener(this));
        recordButton.setRecordView(findViewById(R.id.record_view));
        recordButton.setOnRecordStartListener(new VoiceRecordStartListener(this));
        ((RecordView) findViewById(R.id.record_view)).setOnRecordListener(new ChatVoiceRecordListener(this));
        messageEditText.setOnEditorActionListener(new SendOnDoneListener(this));
        messageEditText.addTextChangedListener(new TypingStateWatcher(this));
        scrollDownFab.setOnClickListener(new ScrollDownClickListener(this));

        // Presence and typing come from the server only for one-to-one chats. A group gets an
        // ActiveUserTracker over its members, and a broadcast gets neither.
        if (!isGroup && !isBroadcast) {
            presenceListener = new ChatPresenceListener(this);
            FireConstants.presenceRef.child(chatId).addValueEventListener(presenceListener);
            // A status refresh is scheduled two minutes (120000 ms) later; onDestroy clears it
            // from the handler.
            handler.postDelayed(new ChatStatusRefresher(this), 2 * 60 * 1000);
            typingListener = new TypingHeaderListener(this, chatId);
            // The other side writes its typing state under activityRef/<chatId>/<this user's uid>,
            // the node the chats list also follows.
            FireConstants.activityRef.child(chatId).child(UserSession.currentUid()).addValueEventListener(typingListener);
        } else if (isGroup) {
            typingTracker = new ActiveUserTracker(user.getGroup().getUsers(), chatId, this);
        }
        // Existing messages get their listeners once here. Received messages that arrive later get
        // their deletion listener through onMessageChanged.
        for (Message message : messageList) {
            if (message.getType() == 9999) continue;
            if (message.isSentType()) {
                // Only sent messages below status 3 are followed; type 9999 rows were skipped just
                // above.
                if (message.getStatus() < 3) listenForMessageState(message.getMessageId());
            } else {
                listenForDeletion(message.getMessageId());
            }
        }
        UserSession.markAsRead(this, chatId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so transfer and audio events sent while the
        // screen is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** A file of this chat goes up or comes down: its row shows how far. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferProgress(UploadProgressEvent event) {
        // Keyed by message id; the row is redrawn through notifyRow.
        chatAdapter.getProgressMapById().put(event.getMessageId(), event.getProgress());
        notifyRow(event.getMessageId());
    }

    /** An audio or voice message started: its length, and that it plays. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStarted(AudioStartedEvent started) {
        AudioProgressState state = audioState(started.getId());
        state.setMax(started.getDuration());
        state.setPlaying(true);
        notifyRow(started.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlaying(AudioPlayingEvent playing) {
        audioState(playing.getId()).setPlaying(true);
        notifyRow(playing.getId());
    }

    /** Where the playing message is: the row's seek bar and time follow it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioProgress(AudioProgressEvent progress) {
        AudioProgressState state = audioState(progress.getId());
        state.setCurrentProgress(progress.getProgress());
        state.setCurrentDuration(MediaUtils.formatTime(progress.getProgress()));
        notifyRow(progress.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStopped(AudioStoppedEvent stopped) {
        audioState(stopped.getId()).setPlaying(false);
        notifyRow(stopped.getId());
    }

    private AudioProgressState audioState(String messageId) {
        // A message with no state yet gets a fresh, not-playing one, stored in the adapter's map,
        // so each event handler can update it in place.
        AudioProgressState state = chatAdapter.getProgressMap().get(messageId);
        if (state == null) {
            state = new AudioProgressState(false, null, -1);
            chatAdapter.getProgressMap().put(messageId, state);
        }
        return state;
    }

    private void notifyRow(String messageId) {
        // Rows are found by a linear scan of the list; an id that is no longer in the list is
        // ignored.
        int position = positionOf(messageId);
        if (position != -1) chatAdapter.notifyItemChanged(position);
    }

    /** Where a message stands in the list, -1 when it isn't there. */
    private int positionOf(String messageId) {
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getMessageId().equals(messageId)) return i;
        }
        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        skipStateUpdates = false;
        skipReadReceipts = false;
        // Marks this chat as the one in front while resumed; onPause clears it.
        MyApp.setCurrentChatId(chatId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        skipReadReceipts = true;
        MyApp.setCurrentChatId(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate returned early without a user, so there is nothing to detach.
        if (user == null) return;
        messageList.removeAllChangeListeners();
        handler.removeCallbacksAndMessages(null);
        // presenceListener and typingListener are set together and only for one-to-one chats, so
        // this one check covers both.
        if (presenceListener != null) {
            FireConstants.presenceRef.child(chatId).removeEventListener(presenceListener);
            FireConstants.activityRef.child(chatId).child(UserSession.currentUid()).removeEventListener(typingListener);
        }
        if (typingTracker != null) {
            typingTracker.stop();
        }
        for (Map.Entry<String, ValueEventListener> entry : stateListeners.entrySet()) {
            FireConstants.messageStatRef.child(chatId).child(entry.getKey()).removeEventListener(entry.getValue());
        }
        for (Map.Entry<String, ValueEventListener> entry : deleteListeners.entrySet()) {
            // Built with the same arguments as in listenForDeletion so the same node is detached:
            // the chat id in a group, otherwise this user's uid.
            FireConstants.getDeleteMessageRef(entry.getKey(), isGroup, isBroadcast, isGroup ? chatId : UserSession.currentUid()).removeEventListener(entry.getValue());
        }
        // If the box still held text, typing state 0 is written on the server; broadcasts are
        // skipped.
        if (isTyping && !isBroadcast) {
            UserSession.setTypingState(chatId, 0, isGroup, isBroadcast);
        }
    }

    /** Sends the typed text; a blank text is not sent. */
    void sendMessage(String text) {
        // For example, three spaces trim to nothing, so nothing is built and the text stays in the
        // box.
        if (text.trim().isEmpty()) return;
        // The message is built with the quoted message, which may be null.
        new MessageFactory.MessageBuilder(user, 1).setText(text).setQuotedMessage(quotedMessage).build();
        messageEditText.setText("");
        // The reply bar closes after each send, so the next message quotes nothing.
        hideReply();
        scrollToLast();
    }

    void showBlockedDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.blocked_user_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** While there is text the button sends it; while there is none it records a voice note. */
    void setTyping(boolean typing) {
        isTyping = typing;
        // While there is text the button does not listen for a recording press, so a press sends.
        recordButton.setListenForRecord(!typing);
        recordButton.setImageResource(typing ? R.drawable.ic_send : R.drawable.mic_icon);
    }

    /** The recorder itself tells whether a voice note is being recorded; the screen keeps no state of it. */
    void setRecordingState(boolean recording) {
    }

    /** Starts recording a voice note into a new file. */
    void prepareRecording() {
        // The file's name and folder are kept so that onCancelRecording can find the file again.
        File file = FileUtils.createMediaFile(11);
        recordFileName = file.getName();
        recordFolder = file.getParent();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // recorder becomes null, so onCancelRecording skips stopping and releasing it.
            recorder = null;
        }
    }

    /** A voice note is being recorded: any audio playing in the chat stops. */
    void stopRecording() {
        startService(new Intent(this, AudioService.class).setAction("stop_audio"));
    }

    /** The recording ends: a cancelled one is thrown away, a finished one sent as a voice note. */
    void onCancelRecording(boolean cancelled, long recordTime) {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws when nothing usable was recorded, for example after a
                // very short press. That is ignored, and the recorder is still released.
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
        // Returns when nothing was prepared or this recording was already handled.
        if (recordFileName == null) return;
        File file = new File(recordFolder, recordFileName);
        if (cancelled) {
            file.delete();
        } else {
            // The note's shown length is recordTime formatted by MediaUtils.
            new MessageFactory.MessageBuilder(user, 11).setPath(file.getPath())
                    .setExtra(MediaUtils.formatTime(recordTime)).build();
        }
        // Cleared so that a second call for the same recording does nothing.
        recordFileName = null;
    }

    /** Shows the input box, or the recording strip in its place. */
    void toggleRecordViews(boolean showInput) {
        int input = showInput ? View.VISIBLE : View.GONE;
        messageEditText.setVisibility(input);
        findViewById(R.id.btn_attach).setVisibility(input);
        findViewById(R.id.record_view).setVisibility(showInput ? View.GONE : View.VISIBLE);
    }

    void resetRecordingUi() {
        setRecordingState(false);
    }

    /** Shows the presence line under the name; hide takes it away. */
    void updateStatusView(boolean hide) {
        statusTextView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** The other side, or a group member, is typing (1) or recording (2): the header says so. */
    @Override
    public void onChange(int state, String chatId, User who) {
        // State 2 reads as recording and any other state as typing. In a group the member's name
        // comes first; with no user only the activity is shown.
        String activity = getString(state == 2 ? R.string.recording : R.string.typing);
        statusTextView.setText(who == null ? activity : who.getUserName() + " " + activity);
        updateStatusView(false);
    }

    /** Nobody types any more: the header shows the presence again. */
    @Override
    public void onRemove(String chatId) {
        statusTextView.setText(userStatus);
        // The presence line stays hidden when no presence text has arrived.
        updateStatusView(userStatus.isEmpty());
    }

    int getLastVisibleItemPosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    void clearUnreadCount() {
        LocalDatabase.getInstance().clearUnreadCount(chatId);
    }

    void scrollToLast() {
        if (!messageList.isEmpty()) recyclerView.scrollToPosition(messageList.size() - 1);
    }

    /** A message came or changed: the list follows it when it is ours or the list is at its end. */
    void onMessageChanged(Message message) {
        if (!message.isSentType() && message.getType() != 9999) listenForDeletion(message.getMessageId());
        // The list follows only when the message is ours or the last visible row is within two of
        // the end. For example, with 50 messages a last visible position of 48 or 49 scrolls, but
        // 47 does not; the unread count is cleared only in these cases.
        if (message.isSentType() || getLastVisibleItemPosition() >= messageList.size() - 2) {
            scrollToLast();
            clearUnreadCount();
        }
    }

    /** Watches whether the sender deletes a received message for everyone. */
    private void listenForDeletion(String messageId) {
        // One listener per message id, so repeated changes to the same message attach no more.
        if (deleteListeners.containsKey(messageId)) return;
        ValueEventListener listener = new ChatDeleteListener(this);
        deleteListeners.put(messageId, listener);
        // Group messages are looked up under the chat id, others under this user's uid.
        FireConstants.getDeleteMessageRef(messageId, isGroup, isBroadcast, isGroup ? chatId : UserSession.currentUid()).addValueEventListener(listener);
    }

    /** Watches the delivered and read states the receiver writes for one of our messages. */
    void listenForMessageState(String messageId) {
        if (stateListeners.containsKey(messageId)) return;
        ValueEventListener listener = new ChatTypingListener(this);
        stateListeners.put(messageId, listener);
        FireConstants.messageStatRef.child(chatId).child(messageId).addValueEventListener(listener);
    }

    /** Opens the chat with another user. */
    void openChatWith(User other) {
        startActivity(new Intent(this, ChatActivity.class).putExtra("uid", other.getUid()));
        finish();
    }

    public boolean isUserInGroup() {
        // A group whose membership is not active counts as left; a one-to-one chat has no group
        // and gives false.
        return user.getGroup() != null && user.getGroup().isActive();
    }

    public void updateActionMode() {
        // Unselecting the last message leaves action mode.
        if (chatAdapter.getSelectedList().isEmpty()) {
            exitActionMode();
        } else {
            updateSelectedCount(chatAdapter.getSelectedList().size());
        }
    }

    public void showActionModeToolbar() {
        // A second call returns at once instead of inflating the action menu again.
        if (isInActionMode) return;
        isInActionMode = true;
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_chat_action);
        findViewById(R.id.toolbar_user_layout).setVisibility(View.GONE);
    }

    public void updateSelectedCount(int count) {
        toolbar.setTitle(String.valueOf(count));
    }

    public void exitActionMode() {
        isInActionMode = false;
        chatAdapter.clearSelection();
        chatAdapter.notifyDataSetChanged();
        toolbar.setTitle(null);
        findViewById(R.id.toolbar_user_layout).setVisibility(View.VISIBLE);
        showChatMenu();
    }

    /** The chat's own menu, its items named for the chat's block and mute states. */
    private void showChatMenu() {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_chat);
        toolbar.getMenu().findItem(R.id.menu_item_block).setTitle(user.isBlocked() ? R.string.unblock : R.string.block);
        toolbar.getMenu().findItem(R.id.menu_item_mute).setTitle(user.isMuted() ? R.string.unmute : R.string.mute);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Copied first, because exitActionMode in the branches below clears the adapter's
        // selection.
        List<Message> selected = new ArrayList<>(chatAdapter.getSelectedList());
        int id = item.getItemId();
        if (id == R.id.menu_item_copy) {
            StringBuilder text = new StringBuilder();
            for (Message message : selected) {
                // Joined with newlines; for example, "hi" and "ok" become two lines.
                if (text.length() > 0) text.append('\n');
                text.append(message.getContent());
            }
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
            Toast.makeText(this, R.string.copied, Toast.LENGTH_SHORT).show();
            exitActionMode();
        } else if (id == R.id.menu_item_forward) {
            forwardedMessages = selected;
            // The chosen messages wait in forwardedMessages until the forward screen returns to
            // onActivityResult.
            startActivityForResult(new Intent(this, ForwardActivity.class), PICK_FORWARD_TARGETS);
            exitActionMode();
        } else if (id == R.id.menu_item_reply) {
            showReply(selected.get(0));
            exitActionMode();
        } else if (id == R.id.menu_item_delete) {
            // Delete for everyone is offered only when every selected message is ours and of a
            // revocable type. A single received or non-revocable message falls back to the plain
            // confirmation.
            boolean forEveryone = true;
            for (Message message : selected) {
                forEveryone &= message.isSentType() && MessageTypeUtils.isRevocableType(message.getType());
            }
            if (forEveryone) {
                MessageActionDialog.showActions(this, new MessageActionListener(this, selected));
            } else {
                MessageActionDialog.showConfirm(this, new MessageSelectionConfirmListener(this, selected));
            }
        } else if (id == R.id.menu_item_block) {
            if (user.isBlocked()) {
                showUnblockDialog();
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.block_question)
                        .setPositiveButton(R.string.block, new BlockConfirmListener(this))
                        .setNegativeButton(R.string.cancel, null).show();
            }
        } else if (id == R.id.menu_item_mute) {
            // Flips the stored mute state; the menu is rebuilt so its title follows.
            LocalDatabase.getInstance().setMuted(chatId, !user.isMuted());
            showChatMenu();
        } else if (id == R.id.menu_item_voice_call || id == R.id.menu_item_video_call) {
            new CallLauncher(this).startCall(id == R.id.menu_item_video_call, chatId);
        } else if (id == R.id.menu_item_username) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            UsernameDialog.show(this, new UserLookupProgressListener(this, progressDialog));
        } else if (id == R.id.menu_item_clear_chat) {
            DeleteDialog.show(this, new MessageDeleteConfirmListener(this));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** A picked or taken file is sent; the forward screen's chats each get a copy of each message. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            String path = pathOf(data.getData());
            // The picked file's extension, in lower case, gives the MIME type. A video/ type is
            // sent as type 5; anything else, including an unknown extension, as type 2.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MediaUtils.getExtension(path).toLowerCase());
            boolean video = type != null && type.startsWith("video");
            new MessageFactory.MessageBuilder(user, video ? 5 : 2).setContext(this).setPath(path).build();
        } else if (requestCode == PICK_AUDIO && resultCode == RESULT_OK) {
            String path = pathOf(data.getData());
            // Audio is sent with the file's name as its extra.
            new MessageFactory.MessageBuilder(user, 9).setPath(path).setExtra(new File(path).getName()).build();
        } else if (requestCode == PICK_DOCUMENT && resultCode == RESULT_OK) {
            new ChatFileSelectedCallback(this).onFileSelected(pathOf(data.getData()));
        } else if (requestCode == PICK_LOCATION && resultCode == RESULT_OK) {
            new MessageFactory.MessageBuilder(user, 18).setLocation(data.getParcelableExtra("place")).build();
        } else if (requestCode == PICK_CONTACTS && resultCode == RESULT_OK) {
            new MessageFactory.MessageBuilder(user, 16).setContacts(data.getParcelableArrayListExtra("contactList")).buildAll();
        } else if (requestCode == CAMERA && data != null
                && (resultCode == CameraActivity.RESULT_PHOTO || resultCode == CameraActivity.RESULT_VIDEO)) {
            new MessageFactory.MessageBuilder(user, resultCode == CameraActivity.RESULT_PHOTO ? 2 : 5).setContext(this)
                    .setPath(data.getStringExtra(CameraActivity.EXTRA_PATH)).build();
        }
        // The forwarding below runs only for the forward request, with an OK result and messages
        // waiting.
        if (requestCode != PICK_FORWARD_TARGETS || resultCode != RESULT_OK || forwardedMessages == null) return;
        // Each chosen user gets each message; for example, 2 chats and 3 messages make 6 forwards.
        for (String uid : data.getStringArrayListExtra("users")) {
            User to = LocalDatabase.getInstance().getUser(uid);
            for (Message message : forwardedMessages) {
                MessageFactory.forwardMessage(message, to, UserSession.currentUid());
            }
        }
        // Cleared so that a repeated result cannot forward the same messages twice.
        forwardedMessages = null;
    }

    /**
     * 100 * 1024 KB, that is 102400 KB.
     */
    static final int MAX_FILE_SIZE_KB = 100 * 1024;
    /**
     * Request codes matched in onActivityResult, so each must be distinct.
     */
    private static final int PICK_IMAGE = 1, PICK_AUDIO = 2, PICK_DOCUMENT = 3, CAMERA = 4, PICK_LOCATION = 5, PICK_CONTACTS = 6,
            PICK_FORWARD_TARGETS = 23;

    void toggleActions() {
        if (attachmentView.isShowing()) {
            attachmentView.hide();
        } else {
            attachmentView.show();
        }
    }

    void openCamera() {
        startActivityForResult(new Intent(this, CameraActivity.class), CAMERA);
    }

    void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"}), PICK_IMAGE);
    }

    void pickAudio() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), PICK_AUDIO);
    }

    void pickDocument() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_DOCUMENT);
    }

    void pickLocation() {
        startActivityForResult(new Intent(this, PlacesPickerActivity.class), PICK_LOCATION);
    }

    void pickContact() {
        startActivityForResult(new Intent(this, SelectContactNumbersActivity.class), PICK_CONTACTS);
    }

    void sendFile(String path) {
        new MessageFactory.MessageBuilder(user, 13).setPath(path).build();
    }

    /** A picked file's path; content the picker hands over is first copied into the cache. */
    private String pathOf(Uri uri) {
        // A file: URI already names a path. Any other scheme is copied into the cache under the
        // URI's last path segment.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File copy = new File(getCacheDir(), uri.getLastPathSegment());
        try {
            FileUtils.copyUri(this, uri, copy);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return copy.getPath();
    }

    /** Shows the message being answered above the input; what is sent next quotes it. */
    private void showReply(Message message) {
        quotedMessage = message;
        ((TextView) findViewById(R.id.tv_reply_name)).setText(message.isSentType() ? getString(R.string.you) : user.getUserName());
        ((TextView) findViewById(R.id.tv_reply_text)).setText(MessageText.getDisplayText(message, false));
        replyLayout.setVisibility(View.VISIBLE);
        slideReply(true);
    }

    void hideReply() {
        // With nothing quoted there is nothing to hide, and no animation runs.
        if (quotedMessage == null) return;
        quotedMessage = null;
        slideReply(false);
    }

    private void slideReply(boolean in) {
        // Slides by the bar's height: in, from below up to its place, or out, from its place down.
        // Before layout the height is 0, so nothing visibly moves.
        TranslateAnimation slide = new TranslateAnimation(0, 0, in ? replyLayout.getHeight() : 0, in ? 0 : replyLayout.getHeight());
        slide.setDuration(200);
        slide.setAnimationListener(new ViewSlideAnimationListener(this, in));
        replyLayout.startAnimation(slide);
    }

    void showUnblockDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.unblock_question)
                .setPositiveButton(R.string.unblock, new BlockConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Blocks the other user, or unblocks a blocked one, on the server first. */
    void confirmBlock() {
        // The wanted state is the opposite of the stored one, and the callback is chosen to match
        // it.
        pendingState = !user.isBlocked();
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
        UserSession.updateFlag(UserSession.currentUid(), chatId, pendingState, pendingState
                ? new ChatBlockResultCallback(this, dialog) : new ChatUnblockResultCallback(this, dialog));
    }

    void updateBlockState(boolean blocked) {
        showChatMenu();
    }

    @Override
    public void onBackPressed() {
        if (isInActionMode) {
            exitActionMode();
        } else {
            super.onBackPressed();
        }
    }

    private void setItemVisible(int id, boolean visible) {
        // Items missing from the current menu are ignored, since the chat menu and the action menu
        // hold different items.
        MenuItem item = toolbar.getMenu().findItem(id);
        if (item != null) item.setVisible(visible);
    }

    public void showInfoItem() {
        setItemVisible(R.id.menu_item_info, true);
    }

    public void hideInfoItem() {
        setItemVisible(R.id.menu_item_info, false);
    }

    public void showForwardItem() {
        setItemVisible(R.id.menu_item_forward, true);
    }

    public void hideForwardItem() {
        setItemVisible(R.id.menu_item_forward, false);
    }

    public void showCopyItem() {
        setItemVisible(R.id.menu_item_copy, true);
    }

    public void hideCopyItem() {
        setItemVisible(R.id.menu_item_copy, false);
    }

    public void showReplyItem() {
        setItemVisible(R.id.menu_item_reply, true);
    }

    public void hideReplyItem() {
        setItemVisible(R.id.menu_item_reply, false);
    }

    /** Starts, or tries again, a message's transfer: ours goes up, a received one comes down. */
    public void download(Message message) {
        // State 1 is stored before the transfer starts.
        LocalDatabase.getInstance().updateMessageState(message.getMessageId(), 1);
        MediaFileUtils.uploadMedia(message, null);
    }

    public void cancelDownload(Message message) {
        if (message.isSentType()) {
            MediaFileUtils.cancelUploadMessage(message);
        } else {
            MediaFileUtils.cancelDownloadMessage(message);
        }
    }

    /** Plays an audio or voice message from where it was left (-1: from the start). */
    public void playAudio(String messageId, String path, int position, int progress) {
        startService(new Intent(this, AudioService.class).setAction("start_play")
                .putExtra("id", messageId).putExtra("url", path)
                .putExtra("pos", position).putExtra("progress", progress));
    }

    public void seekAudio(String messageId, int progress) {
        startService(new Intent(this, AudioService.class).setAction("seek_to")
                .putExtra("id", messageId).putExtra("progress", progress));
    }

    /** Opens a message's file in the app that shows its kind. */
    public void openFile(Message message) {
        // Opens only when the transfer state is 2.
        if (message.getDownloadUploadStat() == 2) viewFile(message.getLocalPath());
    }

    public void openMessage(Message message) {
        // While messages are selected, a tap belongs to selection and opens nothing.
        if (chatAdapter.getSelectedList().isEmpty()) openFile(message);
    }

    @Override
    public void onMessageAction(String action, User user, String clickedMessageId, View holder, int position) {
        // The action string goes as the "path" extra, along with the chat id and the clicked
        // message's id.
        startActivity(new Intent(this, FullscreenActivity.class).putExtra("path", action)
                .putExtra("uid", chatId).putExtra("messageId", clickedMessageId));
    }

    private void viewFile(String path) {
        // A null path, or a file no longer on disk, does nothing.
        if (path == null || !new File(path).exists()) return;
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MediaUtils.getExtension(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), type);
        // Started only when some app handles the type, so no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
    }

    /** Scrolls to a message, e.g. the one a reply quotes. */
    public void openMessageById(String messageId) {
        int position = positionOf(messageId);
        if (position != -1) recyclerView.scrollToPosition(position);
    }

    /** Opens the chat with a shared contact who uses the app. */
    public void onContactClick(RealmStringSet contact) {
        // The first number that matches a stored user opens that chat; if none matches, nothing
        // happens.
        for (RealmString phone : contact.getValues()) {
            User other = LocalDatabase.getInstance().getUserByPhone(phone.getValue());
            if (other != null) {
                openChatWith(other);
                return;
            }
        }
    }
}
