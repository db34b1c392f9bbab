/*
 * Second step of leaving a group. When the topic unsubscribe fails, false is reported at once.
 * When it succeeds, this uid is removed from the group's users node, and GroupUsersListener
 * receives the result.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The app left the group's topic: the user leaves its members on the server too.
 */
final class TopicUnsubscribeListener implements OnCompleteListener<Void> {
    final String topic;
    final String uid;
    final GroupManager.BooleanCallback callback;

    TopicUnsubscribeListener(String topic, String uid, GroupManager.BooleanCallback callback) {
        this.topic = topic;
        this.uid = uid;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            GroupManager.notifyResult(false, callback);
            return;
        }
        // The topic string also serves as the group's key under groupsRef.
        FireConstants.groupsRef.child(topic).child("users").child(uid).removeValue()
                .addOnCompleteListener(new GroupUsersListener(callback));
    }
}
