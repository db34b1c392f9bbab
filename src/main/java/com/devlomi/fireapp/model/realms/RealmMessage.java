package com.devlomi.fireapp.model.realms;

import com.devlomi.fireapp.utils.MessageSender;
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

    private int type;
    private String receiverId;
    private String thumbnail;
    private String chatId;
    private String text;
    private String localPath;
    private RealmAttachment attachment;
    private String mimeType;
    private RealmStringSet reactions;
    private String groupId;
    private boolean read;

    /**
     * Copies every stored field into a new Message, so adding a field here requires adding it to
     * fromMessage and to the field list too, or it is lost on one side of the round trip.
     */
    public static Message toMessage(RealmMessage realmMessage) {
        Message message = new Message();
        message.setMessageId(realmMessage.getMessageId());
        // Reactions and attachment are passed as the same object references, not deep-copied here.
        message.setReactions(realmMessage.getReactions());
        message.setContent(realmMessage.getContent());
        message.setMimeType(realmMessage.getMimeType());
        message.setReceiverId(realmMessage.getReceiverId());
        message.setChatId(realmMessage.getChatId());
        message.setAttachment(realmMessage.getAttachment());
        message.setGroupId(realmMessage.getGroupId());
        message.setSenderId(realmMessage.getSenderId());
        message.setThumbnail(realmMessage.getThumbnail());
        message.setType(realmMessage.getType());
        message.setText(realmMessage.getText());
        message.setLocalPath(realmMessage.getLocalPath());
        // Read state goes through the proxy getter L because there is no isRead accessor on this
        // class.
        message.setRead(realmMessage.L());
        return message;
    }

    /**
     * Builds a new RealmMessage that Realm does not yet manage; the caller must copy or add it to
     * a Realm for it to persist.
     */
    public static RealmMessage fromMessage(Message message) {
        RealmMessage realmMessage = new RealmMessage();
        realmMessage.setMessageId(message.getMessageId());
        // Like toMessage, the reactions set and attachment are shared by reference with the source
        // Message.
        realmMessage.setReactions(message.getReactions());
        realmMessage.setContent(message.getContent());
        realmMessage.setMimeType(message.getMimeType());
        realmMessage.setReceiverId(message.getReceiverId());
        realmMessage.setChatId(message.getChatId());
        realmMessage.setAttachment(message.getAttachment());
        realmMessage.setGroupId(message.getGroupId());
        realmMessage.setSenderId(message.getSenderId());
        realmMessage.setThumbnail(message.getThumbnail());
        realmMessage.setType(message.getType());
        realmMessage.setText(message.getText());
        realmMessage.setLocalPath(message.getLocalPath());
        realmMessage.setRead(message.isRead());

        return realmMessage;

    }

    public RealmMessage() {

    }


    /**
     * Every setter and getter delegates to a proxy accessor rather than touching the field, so
     * that when the object is managed Realm's proxy override can read or write the database
     * instead of this plain field.
     */
    public void setMimeType(String mimeType) {
        k(mimeType);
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
        return K();
    }

    public void setReceiverId(String receiverId) {
        m(receiverId);
    }

    public String getChatId() {
        return H();
    }

    public void setChatId(String chatId) {
        i(chatId);
    }


    public void setGroupId(String groupId) {
        f(groupId);
    }

    public String getGroupId() {
        return N();
    }

    public void setSenderId(String senderId) {
        a(senderId);
    }

    public String getSenderId() {
        return p();
    }

    public void setLocalPath(String localPath) {
        h(localPath);
    }

    public String getLocalPath() {
        return t();
    }

    public void setThumbnail(String thumbnail) {
        l(thumbnail);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getThumbnail() {
        return s();
    }

    public void setText(String text) {
        j(text);
    }

    public String getText() {
        return x();
    }


    public RealmStringSet getReactions() {
        return v();
    }

    public String getMimeType() {
        return q();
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

    public String H() {
        return chatId;
    }

    public String K() {
        return receiverId;
    }

    public boolean L() {
        return read;
    }

    public String N() {
        return groupId;
    }

    public void f(String groupId) {
        this.groupId = groupId;
    }

    public void h(String localPath) {
        this.localPath = localPath;
    }

    public void i(String chatId) {
        this.chatId = chatId;
    }

    public void j(String text) {
        this.text = text;
    }

    public void l(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void a(String senderId) {
        this.senderId = senderId;
    }

    /**
     * Three overloads of a are distinguished only by parameter type, so a null argument must be
     * cast to select one.
     */
    public void a(RealmStringSet reactions) {
        this.reactions = reactions;
    }

    public void a(RealmAttachment attachment) {
        this.attachment = attachment;
    }

    public void setReactions(RealmStringSet reactions) {
        a(reactions);
    }


    public void setAttachment(RealmAttachment attachment) {
        a(attachment);
    }

    public void setRead(boolean read) {
        b(read);
    }

    public void b(boolean read) {
        this.read = read;
    }

    public void m(String receiverId) {
        this.receiverId = receiverId;
    }

    public void k(String mimeType) {
        this.mimeType = mimeType;
    }

    public String p() {
        return senderId;
    }

    public String q() {
        return mimeType;
    }

    public RealmAttachment getAttachment() {
        return y();
    }

    public String s() {
        return thumbnail;
    }

    public String t() {
        return localPath;
    }

    public RealmStringSet v() {
        return reactions;
    }

    public String x() {
        return text;
    }

    public RealmAttachment y() {
        return attachment;
    }

    /** The stored message with this id, or null. */
    public static Message getMessage(String messageId) {
        return MessageSender.getInstance().getMessage(messageId);
    }
}
