/*
 * Packs a group-related action into an Android PersistableBundle. Callers give a Builder an id and
 * optional fields, and build copies them into an immutable instance. toBundle then writes them
 * under fixed string keys and skips fields left unset. A set GroupEvent becomes a nested bundle.
 */
package com.devlomi.fireapp.utils;

import android.os.PersistableBundle;

import com.devlomi.fireapp.model.realms.GroupEvent;

public class GroupActionBundle {
    private final GroupEvent groupEvent;
    private final String actionType;
    private final String id;
    private final int stat;
    private final String myUid;
    private final String messageId;
    private final String groupId;
    private final String chatId;

    /**
     * Copies every builder field, so later setter calls on the same builder do not change this
     * instance.
     */
    private GroupActionBundle(Builder builder) {
        this.actionType = builder.actionType;
        this.messageId = builder.messageId;
        this.myUid = builder.myUid;
        this.stat = builder.stat;
        this.groupId = builder.groupId;
        this.groupEvent = builder.groupEvent;
        this.id = builder.id;
        this.chatId = builder.chatId;
    }

    /**
     * Flattens the event into its own bundle holding its two context strings and its event type;
     * toBundle nests it under "extra-group-event".
     */
    private PersistableBundle eventToBundle(GroupEvent groupEvent) {
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("extra-context-start", groupEvent.getContextStart());
        bundle.putInt("extra-event-type", groupEvent.getEventType());
        bundle.putString("extra-context-end", groupEvent.getContextEnd());
        return bundle;

    }

    /**
     * "action-type" and "id" are always written, even when null; every other key appears only when
     * its field was set.
     */
    public PersistableBundle toBundle() {
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putString("action-type", actionType);
        persistableBundle.putString("id", id);

        if (messageId != null)
            persistableBundle.putString("messageId", messageId);

        if (myUid != null)
            persistableBundle.putString("my_uid", myUid);

        // A stat of 0 counts as unset and is omitted, so a reader cannot tell an explicit 0 from
        // an absent stat.
        if (stat != 0)
            persistableBundle.putInt("stat", stat);

        if (groupId != null)
            persistableBundle.putString("extra-group-id", groupId);

        if (groupEvent != null)
            persistableBundle.putPersistableBundle("extra-group-event", eventToBundle(groupEvent));

        if (chatId != null)
            persistableBundle.putString("extra-chat-id", chatId);

        return persistableBundle;
    }

    /**
     * Each setter returns the same builder so calls can chain; setting a field twice keeps the
     * last value.
     */
    public static class Builder {
        private String actionType;
        private String messageId;
        private String myUid;
        private int stat;
        private String groupId;
        private GroupEvent groupEvent;
        private String id;
        private String chatId;

        /**
         * Only the id is required; actionType is not checked, so build succeeds without it.
         */
        public Builder(String id) {
            this.id = id;
        }

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setMyUid(String myUid) {
            this.myUid = myUid;
            return this;
        }

        public Builder setStat(int stat) {
            this.stat = stat;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setGroupEvent(GroupEvent groupEvent) {
            this.groupEvent = groupEvent;
            return this;
        }

        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public GroupActionBundle build() {
            return new GroupActionBundle(this);
        }

    }

}
