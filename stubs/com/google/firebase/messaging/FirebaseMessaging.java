// Stand-in for Firebase Cloud Messaging's topic subscriptions, which need Google's servers: the
// topics this app follows are kept here, where the stand-in server's relay looks them up.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = ConcurrentHashMap.newKeySet();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Completes at once; Firebase's task waits for the server to confirm.
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** Whether this app follows the topic. */
    public boolean isSubscribed(String topic) {
        return topics.contains(topic);
    }
}
