/*
 * Keeps a chat message in Realm and carries it in two other shapes. writeToParcel and the Parcel
 * constructor pass a subset of its fields between Android components in one fixed order, and toMap
 * builds the key-value form sent to the server. The is… helpers read the numeric type codes,
 * isSentType compares the sender with UserSession's current uid, and getTime formats the text
 * timestamp through TimeUtils. duplicate builds an unsaved copy with no id so the message can be
 * sent again, and equals and hashCode rest on messageId alone.
 */
package com.devlomi.fireapp.model.realms;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import com.devlomi.fireapp.utils.TimeUtils;
import com.devlomi.fireapp.utils.UserSession;

import app.core.data.model.types.MessageTypeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A chat message. Types come in sent/received pairs: 1/3 text, 2/4 photo, 5/6 video, 9/10 audio,
 * 11/12 voice, 13/14 file, 16/17 contact, 18/19 location; 9999 is a group event and 30 a message
 * this user deleted. status: 0 pending, 1 sent, 2 delivered, 3 read.
 */
public class Message extends RealmObject implements Parcelable {
    public static final Parcelable.Creator<Message> CREATOR = new MessageCreator();

    /**
     * Realm's primary key. duplicate clears it on the copy, and equals treats a null id as equal
     * to nothing.
     */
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
    /** The whole message is on this device: its text, or its file once sent from or saved here. */
    private boolean marked;
    /** A message of its own, neither a group event nor a deleted one. */
    private boolean flagged;
    private int direction;
    /** The sender's phone number. */
    private String ownerPhone;
    /** Size text of a media file; fileName names a document. */
    private String fileSize;
    private String fileName;
    private String blurHash;
    private int flag;
    private boolean group;
    private boolean broadcast;
    /** A shared contact: its name and phone numbers. */
    private RealmStringSet contacts;
    /** Media transfer: 1 running, 2 done, 3 failed, 4 cancelled or not downloaded. */
    private int downloadUploadStat;
    private boolean sent;

    public Message() {
    }

    /** A message read back from a Parcel: the fields a row shows, in writeToParcel's order. */
    Message(Parcel source) {
        // Reads must match writeToParcel value for value and in the same order, because a Parcel
        // has no field names; inserting or moving one read shifts every later field. Fields that
        // are not written stay at their defaults: groupId, text, mimeType, reactions, read,
        // voiceMessageSeen, location, quotedMessage, marked, flagged, direction, blurHash, flag,
        // broadcast, contacts and sent. A parcelled message therefore carries no quote, location
        // or contacts.
        messageId = source.readString();
        chatId = source.readString();
        fromId = source.readString();
        receiverId = source.readString();
        type = source.readInt();
        content = source.readString();
        timestamp = source.readString();
        status = source.readInt();
        localPath = source.readString();
        extra = source.readString();
        fileSize = source.readString();
        fileName = source.readString();
        thumbnail = source.readString();
        ownerPhone = source.readString();
        downloadUploadStat = source.readInt();
        // group travels as an int, 1 for true and 0 for false, as writeToParcel writes it; any
        // other value reads as false.
        group = source.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order as the Parcel constructor reads, so a field added here must be
        // read at the same position there.
        dest.writeString(messageId);
        dest.writeString(chatId);
        dest.writeString(fromId);
        dest.writeString(receiverId);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(timestamp);
        dest.writeInt(status);
        dest.writeString(localPath);
        dest.writeString(extra);
        dest.writeString(fileSize);
        dest.writeString(fileName);
        dest.writeString(thumbnail);
        dest.writeString(ownerPhone);
        dest.writeInt(downloadUploadStat);
        dest.writeInt(group ? 1 : 0);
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

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    /**
     * Another name for setFromId; both write fromId.
     */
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

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTextOnly() {
        return type == 1 || type == 3;
    }

    public boolean isPlainContent() {
        // Same test as isTextOnly, so it is true only for types 1 and 3.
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
        // Null and the empty string both count as having no extra.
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

    /**
     * getAttachment and setAttachment use the same field as getLocation and setLocation, so
     * hasLocation is true for any attachment set here.
     */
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

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public int getDirection() {
        return direction;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** What a media row shows under the file: a document's name, else the size. */
    public String getMetadata() {
        // A non-null fileName wins even when it is empty. For example, fileName "report.pdf" with
        // fileSize "2 MB" gives "report.pdf"; a null fileName gives "2 MB"; both null gives null.
        return fileName != null ? fileName : fileSize;
    }

    public void setBlurHash(String blurHash) {
        this.blurHash = blurHash;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isGroupMessage() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public RealmStringSet getContact() {
        return contacts;
    }

    public void setContacts(RealmStringSet contacts) {
        this.contacts = contacts;
    }

    public int getDownloadUploadStat() {
        return downloadUploadStat;
    }

    public void setDownloadUploadStat(int downloadUploadStat) {
        this.downloadUploadStat = downloadUploadStat;
    }

    public String getQuotedMessageId() {
        // Null when nothing is quoted, so toMap then leaves out quotedMessageId.
        return quotedMessage == null ? null : quotedMessage.getMessageId();
    }

    /** The time of day it was sent, as the rows show it. */
    public String getTime() {
        // Long.parseLong throws NumberFormatException when timestamp is null or not a whole
        // number, so a stored timestamp is needed. For example, "90000" reaches TimeUtils as 90000
        // milliseconds.
        return TimeUtils.formatTime(Long.parseLong(timestamp));
    }

    public boolean isVideo() {
        return type == 5 || type == 6;
    }

    public boolean isMediaType() {
        return MessageTypeUtils.isMediaType(type);
    }

    public boolean isSentType() {
        // False when fromId is null; otherwise true only if it equals the uid UserSession reports
        // at call time, so the answer follows whoever is signed in.
        return fromId != null && fromId.equals(UserSession.currentUid());
    }

    public boolean isDeletedMessage() {
        return MessageTypeUtils.isDeletedMessage(type);
    }

    /** A media file is on the server once its download URL is the content. */
    public boolean isUploaded() {
        // isUploaded and getRemotePath both read content, so the test turns true as soon as
        // content is set.
        return content != null;
    }

    /** A copy of what was sent, for another receiver; it gets its own id when saved. */
    public Message duplicate() {
        // The round trip through RealmMessage makes the base copy, and each setter after it sets
        // its field from this message, whatever that round trip kept.
        Message copy = RealmMessage.toMessage(RealmMessage.fromMessage(this));
        // A null id marks the copy as unsaved and keeps it from equalling this message.
        copy.setMessageId(null);
        copy.setTimestamp(timestamp);
        copy.setStatus(status);
        copy.setExtra(extra);
        // location, quotedMessage and contacts are assigned by reference, so the copy shares those
        // objects with this message.
        copy.setLocation(location);
        copy.setQuotedMessage(quotedMessage);
        copy.setOwnerPhone(ownerPhone);
        copy.setFileSize(fileSize);
        copy.setFileName(fileName);
        copy.setFlag(flag);
        copy.setGroup(group);
        copy.setBroadcast(broadcast);
        copy.setContacts(contacts);
        return copy;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    /** Where the message's file is on the server: its download URL. */
    public String getRemotePath() {
        return content;
    }

    /** What the server keeps of the message, and what reaches the receiving app. */
    public Map<String, Object> toMap() {
        // The eight keys from messageId through isBroadcast are always present, with null as the
        // value when unset. The putIfSet keys appear only when their value is non-null. receiverId
        // goes out as toId and ownerPhone as fromPhone, so a text message with no extra, file or
        // quote gives those eight keys plus content if it is set.
        Map<String, Object> map = new HashMap<>();
        map.put("messageId", messageId);
        map.put("type", type);
        map.put("timestamp", timestamp);
        map.put("fromId", fromId);
        map.put("toId", receiverId);
        map.put("fromPhone", ownerPhone);
        map.put("isGroup", group);
        map.put("isBroadcast", broadcast);
        putIfSet(map, "content", content);
        putIfSet(map, "extra", extra);
        putIfSet(map, "fileSize", fileSize);
        putIfSet(map, "fileName", fileName);
        putIfSet(map, "thumbnail", thumbnail);
        putIfSet(map, "quotedMessageId", getQuotedMessageId());
        // location and contacts are nested as maps of their own, and only when present.
        if (location != null) map.put("location", location.toMap());
        if (contacts != null) map.put("contacts", contacts.toMap());
        return map;
    }

    private static void putIfSet(Map<String, Object> map, String key, String value) {
        // Skips null only; an empty string is still put.
        if (value != null) map.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        // Messages match only on a non-null, equal messageId. A message with a null id equals
        // nothing, not even itself, and hashes to 0.
        return other instanceof Message && messageId != null && messageId.equals(((Message) other).messageId);
    }

    @Override
    public int hashCode() {
        return messageId == null ? 0 : messageId.hashCode();
    }
}
