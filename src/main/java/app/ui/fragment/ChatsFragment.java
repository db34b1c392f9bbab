package app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.MessageSender;
import com.devlomi.fireapp.utils.UserSession;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;

import app.adapters.ChatsAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chats tab: every chat, newest first, with what the other side is doing right now.
 */
public class ChatsFragment extends BaseAdFragment {
    RealmResults<Chat> chats;
    RecyclerView recyclerView;
    ChatsAdapter adapter;
    /** One typing listener for each one-to-one chat in the list. */
    private final Map<DatabaseReference, TypingStatusListener> typingListeners = new HashMap<>();
    private final RealmChangeListener<RealmResults<Chat>> chatsListener = changed -> listenToTyping();

    @Override
    public boolean isAdEnabled() {
        return getResources().getBoolean(R.bool.is_chats_ad_enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_chats, container, false);
        recyclerView = layout.findViewById(R.id.rv_chats);
        setAdView((AdView) layout.findViewById(R.id.ad_view));
        chats = MessageSender.getInstance().getChats();
        adapter = new ChatsAdapter(chats, true, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        chats.addChangeListener(chatsListener);
        listenToTyping();
        return layout;
    }

    /**
     * The other side of a one-to-one chat writes its state under typingStat/<its uid>/<my uid>.
     */
    private void listenToTyping() {
        for (Chat chat : chats) {
            if (chat.getUser() == null || chat.getUser().isGroupBool() || chat.getUser().isBroadcastBool()) {
                continue;
            }
            DatabaseReference ref = FireConstants.activityRef.child(chat.getChatId()).child(UserSession.currentUid());
            if (!typingListeners.containsKey(ref)) {
                TypingStatusListener listener = new TypingStatusListener(this);
                typingListeners.put(ref, listener);
                ref.addValueEventListener(listener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chats.removeChangeListener(chatsListener);
        for (Map.Entry<DatabaseReference, TypingStatusListener> entry : typingListeners.entrySet()) {
            entry.getKey().removeEventListener(entry.getValue());
        }
        typingListeners.clear();
    }

    @Override
    public void onAdEvent(String text) {
        super.onAdEvent(text);
        if (adapter != null) {
            adapter.filter(text);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (adapter != null) {
            adapter.filter("");
        }
    }

    public List<Chat> getSelectedChats() {
        return adapter == null ? null : adapter.getSelectedMessages();
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }
}
