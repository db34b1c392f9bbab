/*
 * Lists the stored chats in a RecyclerView and keeps server listeners on the nodes that change how
 * each row looks. onCreateView builds the adapter over the live RealmResults, registers two change
 * listeners on it and calls listenToChats once. ChatsChangeListener calls listenToChats again on
 * every change, so chats that appear later get their listeners too. listen keeps one listener per
 * DatabaseReference in the listeners map, and onDestroyView walks that map to detach them all
 * before clearing it. Search text goes to the adapter's filter, and selection calls go through the
 * adapter once it exists.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.adapters.ChatsAdapter;
import app.core.data.model.types.MessageTypeUtils;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chats tab: every chat, newest first, with what the other side is doing right now.
 */
public class ChatsFragment extends BaseAdFragment {
    /**
     * Live query of all chats. The adapter, both change listeners and listenToChats all read this
     * same object, so it must be set before any of them run.
     */
    RealmResults<Chat> chats;
    RecyclerView recyclerView;
    ChatsAdapter adapter;
    /** The database nodes this list follows: typing, and the state of this user's last messages. */
    private final Map<DatabaseReference, ValueEventListener> listeners = new HashMap<>();
    /**
     * Made with the field so that onDestroyView removes the same instance it registered; a new
     * instance there would not match.
     */
    private final RealmChangeListener<RealmResults<Chat>> chatsListener = new ChatsChangeListener(this);
    private final MessageListListener messageListListener = new MessageListListener(this);

    @Override
    public boolean isAdEnabled() {
        return getResources().getBoolean(R.bool.is_chats_ad_enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_chats, container, false);
        recyclerView = layout.findViewById(R.id.rv_chats);
        setAdView((AdView) layout.findViewById(R.id.ad_view));
        chats = LocalDatabase.getInstance().getChats();
        adapter = new ChatsAdapter(chats, true, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Both listeners are in place before the first listenToChats, so a chat added afterwards
        // makes it run again.
        chats.addChangeListener(chatsListener);
        chats.addChangeListener(messageListListener);
        listenToChats();
        return layout;
    }

    /**
     * The other side of a one-to-one chat writes its typing state under typingStat/<its uid>/<my
     * uid>; the receivers of this user's last message write its state and, for a voice message,
     * that it was played.
     */
    void listenToChats() {
        for (Chat chat : chats) {
            Message last = chat.getLastMessage();
            // Only the chat's last message counts, and only when this user sent it; type 9999 is
            // skipped. A chat with no last message goes straight to the typing check.
            if (last != null && last.getType() != 9999 && UserSession.currentUid().equals(last.getFromId())) {
                // A status below 3 still has later states to come, so its state node is followed;
                // at 3 or above nothing is attached.
                if (last.getStatus() < 3) {
                    listen(FireConstants.messageStatRef.child(chat.getChatId()).child(last.getMessageId()), new CallCountListener(this));
                }
                // A voice message not yet marked as played gets a second listener on its own node.
                if (last.isVoiceMessage() && !last.isVoiceMessageSeen()) {
                    listen(FireConstants.voiceMessageStatRef.child(chat.getChatId()).child(last.getMessageId()), new CallStatusListener(this));
                }
            }
            // Typing is followed only for one-to-one chats: a chat with no stored user, a group or
            // a broadcast gets none.
            if (chat.getUser() != null && !chat.getUser().isGroupBool() && !chat.getUser().isBroadcastBool()) {
                listen(FireConstants.activityRef.child(chat.getChatId()).child(UserSession.currentUid()), new TypingStatusListener(this));
            }
        }
    }

    private void listen(DatabaseReference ref, ValueEventListener listener) {
        // Keyed by reference, so running listenToChats again after each change does not attach a
        // node already in the map a second time. Entries stay until onDestroyView.
        if (!listeners.containsKey(ref)) {
            listeners.put(ref, listener);
            ref.addValueEventListener(listener);
        }
    }

    /**
     * A received photo, video, audio, voice message or file that is not on this device yet is
     * downloaded as soon as it arrives.
     */
    void openMedia(String chatId, Message message) {
        // Downloads only a media type that has no local file yet and that this user did not send.
        if (MessageTypeUtils.isMediaType(message.getType()) && message.getLocalPath() == null
                && !UserSession.currentUid().equals(message.getFromId())) {
            UserSession.downloadFile(message.getContent(), message.getMessageId(), String.valueOf(message.getType()), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These are the instances registered in onCreateView; once they are removed, a change to
        // the chats no longer runs listenToChats.
        chats.removeChangeListener(chatsListener);
        chats.removeChangeListener(messageListListener);
        for (Map.Entry<DatabaseReference, ValueEventListener> entry : listeners.entrySet()) {
            entry.getKey().removeEventListener(entry.getValue());
        }
        // Cleared so that a later onCreateView attaches the same nodes again; otherwise listen
        // would skip them as already followed.
        listeners.clear();
    }

    @Override
    public void onSearchTextChanged(String text) {
        super.onSearchTextChanged(text);
        // adapter is null before onCreateView, so search callbacks that arrive earlier do nothing.
        if (adapter != null) {
            adapter.filter(text);
        }
    }

    @Override
    public void onSearchClosed() {
        super.onSearchClosed();
        if (adapter != null) {
            // An empty filter brings back the full list.
            adapter.filter("");
        }
    }

    public List<Chat> getSelectedChats() {
        // Returns null, not an empty list, before the view exists.
        return adapter == null ? null : adapter.getSelectedMessages();
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }
}
