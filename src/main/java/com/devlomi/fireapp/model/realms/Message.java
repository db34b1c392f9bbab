package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A chat message. Types come in sent/received pairs: 1/3 text, 2/4 photo, 5/6 video, 9/10 audio,
 * 11/12 voice, 13/14 file, 16/17 contact, 18/19 location; 9999 is a group event and 30 a message
 * this user deleted. status: 0 pending, 1 sent, 2 delivered, 3 read.
 */
public class Message extends RealmObject {
    @PrimaryKey
    private String messageId;
    private String chatId;
    private String fromId;
    private String receiverId;
    private String groupId;
    private String text;
    private String mimeType;
    private String thumbnail;
    private String localPath;
    private RealmStringSet reactions;
    private boolean read;
    private int type;
    private String content;
    /** Epoch milliseconds, as text. */
    private String timestamp;
    private int status;
    private boolean voiceMessageSeen;
    private String extra;
    /** Where a location message points. */
    private RealmAttachment location;
    private RealmMessage quotedMessage;
    private boolean marked;
    private boolean flagged;
    private int direction;

    public Message() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getFromId() {
        return fromId;
    }

    public String getSenderUid() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getSenderId() {
        return fromId;
    }

    public void setSenderId(String senderId) {
        this.fromId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public RealmStringSet getReactions() {
        return reactions;
    }

    public void setReactions(RealmStringSet reactions) {
        this.reactions = reactions;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public int getMessageStat() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTextOnly() {
        return type == 1 || type == 3;
    }

    public boolean isPlainContent() {
        return isTextOnly();
    }

    public boolean isVoiceMessage() {
        return type == 11 || type == 12;
    }

    public boolean isVoiceMessageSeen() {
        return voiceMessageSeen;
    }

    public void setVoiceMessageSeen(boolean voiceMessageSeen) {
        this.voiceMessageSeen = voiceMessageSeen;
    }

    public boolean hasExtra() {
        return extra != null && !extra.isEmpty();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean hasLocation() {
        return location != null;
    }

    public RealmAttachment getLocation() {
        return location;
    }

    public void setLocation(RealmAttachment location) {
        this.location = location;
    }

    public RealmAttachment getAttachment() {
        return location;
    }

    public void setAttachment(RealmAttachment attachment) {
        this.location = attachment;
    }

    public boolean hasQuotedMessage() {
        return quotedMessage != null;
    }

    public RealmMessage getQuotedMessage() {
        return quotedMessage;
    }

    public void setQuotedMessage(RealmMessage quotedMessage) {
        this.quotedMessage = quotedMessage;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getDirection() {
        return direction;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Message && messageId != null && messageId.equals(((Message) other).messageId);
    }

    @Override
    public int hashCode() {
        return messageId == null ? 0 : messageId.hashCode();
    }
}
