package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps per-user counts for one chat and reports the most recently updated tracked user. Listening
 * starts in the constructor and lasts until stop().
 */
public class ActiveUserTracker {
    private String chatId;
    TrackerCallback callback;
    private List<User> users;
    ChildEventListener listener;
    private HashMap<String, UserCount> counts;


    public ActiveUserTracker(List<User> users, String chatId, TrackerCallback callback) {
        this.users = users;
        this.chatId = chatId;
        this.callback = callback;
        counts = new HashMap<>();
        // Kept in a field so stop() removes this same instance.
        listener = new UserChildListener(ActiveUserTracker.this, ActiveUserTracker.this.callback, ActiveUserTracker.this.chatId);
        FireConstants.activityRef.child(chatId)
                .addChildEventListener(listener);


    }

    /**
     * Count 0 drops the key; any other count stores it with a fresh order. Example: A arrives
     * (order 0), then B (order 1), then B drops to 0, so A is reported with A's count.
     */
    final void handleSnapshot(DataSnapshot dataSnapshot, TrackerCallback holderCallback, String chatId) {
        if (dataSnapshot.getValue() == null) return;
        // The current user's own entry is never counted or reported.
        if (dataSnapshot.getKey().equals(UserSession.currentUid()))
            return; //don't count yourself


        int count = dataSnapshot.getValue(Integer.class);

        //get key
        String key = dataSnapshot.getKey();

        //if key is the current user.. so ignore it
        if (key.equals(UserSession.currentUid())) {
            return;
        }

        User userOfMostRecentTyping;
        if (count == 0) {

            //remove the user from the map
            counts.remove(key);
            //no tracked users left
            if (counts.isEmpty()) {
                // onRemove fires only when the last tracked key drops to zero.
                holderCallback.onRemove(chatId);
                return;
            }

            // After a removal, the count reported is the remaining top user's count, not the zero
            // just received.
            userOfMostRecentTyping = findTopUser();
            //no matching user in the users list
            if (userOfMostRecentTyping == null) return;
            //at least one user is still tracked
            UserCount newValue = counts.get(userOfMostRecentTyping.getUid());
            if (newValue == null) return;
            count = newValue.value;


        } else {
            //put new value
            counts.put(key, new UserCount(count, nextOrder()));
            //get the user with latest order
            userOfMostRecentTyping = findTopUser();

        }


        holderCallback.onChange(count, chatId, userOfMostRecentTyping);


    }

    /**
     * returns the order of the most recent created record
     *
     * @return order
     */
    private int nextOrder() {
        // Returns 0 for an empty map, otherwise the highest order plus one; orders {0, 3} give 4.
        // An updated key gets a new order and so becomes the top.
        if (counts.isEmpty()) return 0;
        int last = 0;
        for (String phone : counts.keySet()) {
            UserCount count = counts.get(phone);
            if (count.order > last) last = count.order;
        }
        return last + 1;
    }

    /**
     * find the user with the latest order
     *
     * @return the user
     */
    private User findTopUser() {

        //the user with the latest order
        int lastOrder = 0;
        User userOfMostRecentTyping = null;
        for (String phone : counts.keySet()) {
            UserCount count = counts.get(phone);
            // The size check lets a lone entry with order 0 be chosen; with several entries, order
            // 0 never passes.
            if (count.order > lastOrder || counts.size() == 1) {
                lastOrder = count.order;
                // lastOrder advances even when the key has no matching user. A lower-order user
                // that does match is then skipped, and null can be returned.
                int index = UserUtils.indexOfUser(phone, users);
                if (index != -1) {
                    User user = users.get(index);
                    userOfMostRecentTyping = user;

                }



            }
        }

        return userOfMostRecentTyping;
    }

    /**
     * Removes only this tracker's listener; counts are left as they are.
     */
    public void stop() {
        FireConstants.activityRef.child(chatId)
                .removeEventListener(listener);
    }


    public interface TrackerCallback {
        void onChange(int count, String chatId, User userOfMostRecentTyping);

        void onRemove(String chatId);
    }

    private class UserCount {
        //received count
        public int value;
        //newer records have bigger order
        public int order;

        public UserCount(int value, int order) {
            this.value = value;
            this.order = order;
        }
    }


}
