package app.ui.fragment;

import com.devlomi.fireapp.model.realms.Chat;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The chats changed: the chats tab follows what their other sides do again.
 */
class ChatsChangeListener implements RealmChangeListener<RealmResults<Chat>> {
    final ChatsFragment fragment;

    ChatsChangeListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<Chat> chats) {
        fragment.listenToChats();
    }
}
