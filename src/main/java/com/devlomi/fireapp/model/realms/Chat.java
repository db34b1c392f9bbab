package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One row of the chats list: the other user (or group), the last message and the unread count.
 * Two chats are the same chat when their ids match.
 */
public class Chat extends RealmObject {
    /**
     * Primary key, and the only field that equals and hashCode compare.
     */
    @PrimaryKey
    private String chatId;
    private User user;
    private Message lastMessage;
    /** The last message's time, as the list shows it. */
    private String timestamp;
    /** The last message's time in milliseconds, which orders the list. */
    private long lastMessageTime;
    private int unReadCount;

    /**
     * Realm needs the no-argument constructor to build chats it reads.
     */
    public Chat() {
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only by chatId. A chat without an id equals nothing, not even itself.
        return other instanceof Chat && chatId != null && chatId.equals(((Chat) other).chatId);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: chats with the same id hash alike, and chats without an id all
        // hash to 0.
        return chatId == null ? 0 : chatId.hashCode();
    }
}
