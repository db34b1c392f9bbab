/*
 * Maps a chat message between the in-memory Message model and its Realm row. toMessage and
 * fromMessage copy field by field, with the sender stored here as senderId and in Message as
 * fromId, and the attachment and reaction set handed across as the same Realm types. Public
 * getters and setters route through realmGet$ and realmSet$ accessors, so that Realm's proxy can
 * redirect them to the database on a managed row. getMessage looks a stored message up by id
 * through the shared LocalDatabase instance.
 */
package com.devlomi.fireapp.model.realms;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.MessageText;

import io.realm.RealmObject;

/**
 * Realm-persisted form of a Message; toMessage and fromMessage copy the same fourteen fields both
 * ways.
 */
public class RealmMessage extends RealmObject {

    private String messageId;
    private String senderId;
    private String content;

    /**
     * Message kind as an int, which getCaption passes to MessageText to produce a media label.
     */
    private int type;
    private String receiverId;
    private String thumbnail;
    private String chatId;
    private String text;
    private String localPath;
    /**
     * Attachment and reactions are Realm objects in their own right, so the row links to them
     * rather than flattening them into its own columns.
     */
    private RealmAttachment attachment;
    private String mimeType;
    private RealmStringSet reactions;
    private String groupId;
    private boolean read;

    /**
     * Builds a fresh Message from a stored row; a null argument throws NullPointerException at the
     * first getter, before anything is returned.
     */
    public static Message toMessage(RealmMessage realmMessage) {
        Message message = new Message();
        message.setMessageId(realmMessage.getMessageId());
        // Reactions and attachment are passed to the Message as the getters return them, without
        // conversion.
        message.setReactions(realmMessage.getReactions());
        message.setContent(realmMessage.getContent());
        message.setMimeType(realmMessage.getMimeType());
        message.setReceiverId(realmMessage.getReceiverId());
        message.setChatId(realmMessage.getChatId());
        message.setAttachment(realmMessage.getAttachment());
        message.setGroupId(realmMessage.getGroupId());
        message.setFromId(realmMessage.getSenderId());
        message.setThumbnail(realmMessage.getThumbnail());
        // The type is copied as the raw int, so both classes must use the same numbering.
        message.setType(realmMessage.getType());
        message.setText(realmMessage.getText());
        message.setLocalPath(realmMessage.getLocalPath());
        // Read state goes through the proxy getter realmGet$read because there is no isRead accessor on this
        // class.
        message.setRead(realmMessage.realmGet$read());
        return message;
    }

    /**
     * Builds an unmanaged RealmMessage from a Message; it lives in no Realm until a caller adds or
     * copies it into one, and a null message throws NullPointerException at the first getter.
     */
    public static RealmMessage fromMessage(Message message) {
        RealmMessage realmMessage = new RealmMessage();
        realmMessage.setMessageId(message.getMessageId());
        realmMessage.setReactions(message.getReactions());
        realmMessage.setContent(message.getContent());
        realmMessage.setMimeType(message.getMimeType());
        realmMessage.setReceiverId(message.getReceiverId());
        realmMessage.setChatId(message.getChatId());
        realmMessage.setAttachment(message.getAttachment());
        realmMessage.setGroupId(message.getGroupId());
        realmMessage.setSenderId(message.getFromId());
        realmMessage.setThumbnail(message.getThumbnail());
        realmMessage.setType(message.getType());
        realmMessage.setText(message.getText());
        realmMessage.setLocalPath(message.getLocalPath());
        // Message exposes isRead, while this class reads the stored flag back only through
        // realmGet$read.
        realmMessage.setRead(message.isRead());

        return realmMessage;

    }

    /**
     * Realm requires a public no-argument constructor to instantiate the rows it reads back.
     */
    public RealmMessage() {

    }


    /**
     * Setters write through realmSet$ accessors; on a managed row the proxy's override writes to
     * the database, which Realm allows only inside a write transaction.
     */
    public void setMimeType(String mimeType) {
        realmSet$mimeType(mimeType);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getReceiverId() {
        return realmGet$receiverId();
    }

    public void setReceiverId(String receiverId) {
        realmSet$receiverId(receiverId);
    }

    public String getChatId() {
        return realmGet$chatId();
    }

    public void setChatId(String chatId) {
        realmSet$chatId(chatId);
    }


    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setSenderId(String senderId) {
        realmSet$senderId(senderId);
    }

    public String getSenderId() {
        return realmGet$senderId();
    }

    public void setLocalPath(String localPath) {
        realmSet$localPath(localPath);
    }

    public String getLocalPath() {
        return realmGet$localPath();
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public String getText() {
        return realmGet$text();
    }


    /**
     * Returns the linked reaction set, or null when none has been set.
     */
    public RealmStringSet getReactions() {
        return realmGet$reactions();
    }

    public String getMimeType() {
        return realmGet$mimeType();
    }

    /**
     * What a quote of this message shows when it has no text: the kind of media it holds.
     */
    public String getCaption() {
        return MessageText.getTypeLabel(getType());
    }

    public int getType() {
        return realmGet$type();
    }

    // Field accessors that Realm's generated proxy overrides
    public String realmGet$content() {
        // On an unmanaged instance this body runs and returns the Java field; on a managed row the
        // proxy's override runs instead and the field is not used.
        return content;
    }

    public int realmGet$type() {
        return type;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public String realmGet$chatId() {
        return chatId;
    }

    public String realmGet$receiverId() {
        return receiverId;
    }

    public boolean realmGet$read() {
        return read;
    }

    public String realmGet$groupId() {
        return groupId;
    }

    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    public void realmSet$chatId(String chatId) {
        this.chatId = chatId;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void realmSet$senderId(String senderId) {
        this.senderId = senderId;
    }

    public void realmSet$reactions(RealmStringSet reactions) {
        this.reactions = reactions;
    }

    public void realmSet$attachment(RealmAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Replaces the link to the reaction set; passing null clears it.
     */
    public void setReactions(RealmStringSet reactions) {
        realmSet$reactions(reactions);
    }


    public void setAttachment(RealmAttachment attachment) {
        realmSet$attachment(attachment);
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public void realmSet$read(boolean read) {
        this.read = read;
    }

    public void realmSet$receiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String realmGet$senderId() {
        return senderId;
    }

    public String realmGet$mimeType() {
        return mimeType;
    }

    public RealmAttachment getAttachment() {
        return realmGet$attachment();
    }

    public String realmGet$thumbnail() {
        return thumbnail;
    }

    public String realmGet$localPath() {
        return localPath;
    }

    public RealmStringSet realmGet$reactions() {
        return reactions;
    }

    public String realmGet$text() {
        return text;
    }

    public RealmAttachment realmGet$attachment() {
        return attachment;
    }

    /** The stored message with this id, or null. */
    public static Message getMessage(String messageId) {
        return LocalDatabase.getInstance().getMessage(messageId);
    }
}
