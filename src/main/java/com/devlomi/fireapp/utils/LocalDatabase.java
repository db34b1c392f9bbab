package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.PositionedItem;
import com.devlomi.fireapp.model.realms.RealmGroup;
import com.devlomi.fireapp.model.realms.StateEventRecord;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.ToggledItem;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.model.realms.UserStatuses;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * The local database: users, chats and their messages, statuses and the call log.
 */
public class LocalDatabase {
    /**
     * One shared instance. Its Realm is opened by the thread that first calls getInstance, and a
     * Realm may only be used on its own thread, so every method must run there.
     */
    private static LocalDatabase instance;
    private final Realm realm = Realm.getDefaultInstance();

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized LocalDatabase getInstance() {
        if (instance == null) {
            instance = new LocalDatabase();
        }
        return instance;
    }

    public User getUser(String uid) {
        // Returns a live stored object, or null for an unknown uid. Changing it needs a
        // transaction.
        return realm.where(User.class).equalTo("uid", uid).findFirst();
    }

    public User getUserByPhone(String phone) {
        return realm.where(User.class).equalTo("phone", phone).findFirst();
    }

    /**
     * Takes a fresh copy of a stored user's profile, under the name the phone book gives them.
     */
    public void updateUser(User fresh, User existing, String contactName, boolean storedInContacts) {
        // existing must be stored in this Realm. The name comes from the phone book, not from
        // fresh.
        realm.beginTransaction();
        existing.setUserName(contactName);
        existing.setStoredInContacts(storedInContacts);
        existing.setPhone(fresh.getPhone());
        existing.setStatus(fresh.getStatus());
        existing.setPhoto(fresh.getPhoto());
        existing.setThumbImg(fresh.getThumbImg());
        realm.commitTransaction();
    }

    /** A profile change the server took: this user's stored record takes the new name. */
    public void updateUser(String uid, String name) {
        // An unknown uid changes nothing.
        User user = getUser(uid);
        if (user != null) {
            realm.beginTransaction();
            user.setUserName(name);
            realm.commitTransaction();
        }
    }

    /**
     * Groups are stored as users, so this is also called with a group's id.
     */
    public void updateThumbImg(String uid, String thumbImg) {
        User user = getUser(uid);
        if (user != null) {
            realm.beginTransaction();
            user.setThumbImg(thumbImg);
            realm.commitTransaction();
        }
    }

    public void saveUser(RealmModel user) {
        saveToRealm(user);
    }

    public void saveToRealm(RealmModel object) {
        realm.beginTransaction();
        // An object whose primary key is already stored is replaced, not duplicated.
        realm.copyToRealmOrUpdate(object);
        realm.commitTransaction();
    }

    /**
     * Stores a message and makes it the last one of its chat; a message from someone else counts
     * as unread. A media message is whole here once its file is, and a group event or a deleted
     * message is no message of its own.
     */
    public void save(Message message) {
        // A message without an id gets a fresh push key, so it has a unique primary key before
        // being stored.
        if (message.getMessageId() == null) {
            message.setMessageId(FireConstants.mainRef.push().getKey());
        }
        realm.beginTransaction();
        // Both flags are set on every save, whatever the caller set. Text is always whole; media
        // is whole once it has a local path.
        message.setMarked(!message.isMediaType() || message.getLocalPath() != null);
        message.setFlagged(message.getType() != 9999 && !message.isDeletedMessage());
        realm.copyToRealmOrUpdate(message);
        // A new chat takes the stored user whose uid is the chat id; for an unknown id its user
        // stays null.
        Chat chat = realm.where(Chat.class).equalTo("chatId", message.getChatId()).findFirst();
        if (chat == null) {
            chat = new Chat();
            chat.setChatId(message.getChatId());
            chat.setUser(getUser(message.getChatId()));
        }
        // The timestamp must be decimal text; parseLong throws NumberFormatException for null or
        // non-numeric text.
        long time = Long.parseLong(message.getTimestamp());
        // The message saved last becomes the chat's last one, whatever its timestamp.
        chat.setLastMessage(message);
        chat.setLastMessageTime(time);
        chat.setTimestamp(TimeUtils.formatCallTime(time));
        // Only real messages from someone else count; events (9999), own messages and messages
        // without a sender do not.
        if (message.getType() != 9999 && message.getFromId() != null
                && !message.getFromId().equals(UserSession.currentUid())) {
            chat.setUnReadCount(chat.getUnReadCount() + 1);
        }
        realm.copyToRealmOrUpdate(chat);
        realm.commitTransaction();
    }

    /**
     * Sends a saved message to the chat's user or group: its file goes up first when it has one,
     * then the message itself; it turns sent (1) once the server has it.
     */
    public void send(Message message, User user) {
        // A file not yet uploaded is marked running (1) before the upload starts.
        if (message.getLocalPath() != null && !message.isUploaded()) {
            updateMessageState(message.getMessageId(), 1);
        }
        MediaFileUtils.uploadMedia(message, null);
    }

    /** A chat's messages, oldest first. */
    public RealmResults<Message> getChatMessages(String chatId) {
        return realm.where(Message.class).equalTo("chatId", chatId).sort("timestamp").findAll();
    }

    /** A chat's photos and videos that are on this device, oldest first. */
    public RealmResults<Message> getMediaMessages(String chatId) {
        // Only finished transfers (2) count, so a file still downloading does not show.
        return realm.where(Message.class).equalTo("chatId", chatId).in("type", new Integer[]{2, 4, 5, 6})
                .equalTo("downloadUploadStat", 2).sort("timestamp").findAll();
    }

    /** A group's messages were read here. */
    public void sendReadReceipt(String chatId) {
        // Only the local unread count is cleared; nothing goes to the server here.
        clearUnreadCount(chatId);
    }

    /** The chat was seen up to its last message. */
    public void clearUnreadCount(String chatId) {
        Chat chat = realm.where(Chat.class).equalTo("chatId", chatId).findFirst();
        // A count that is already zero skips the write transaction.
        if (chat != null && chat.getUnReadCount() != 0) {
            realm.beginTransaction();
            chat.setUnReadCount(0);
            realm.commitTransaction();
        }
    }

    public Message getMessage(String messageId) {
        return realm.where(Message.class).equalTo("messageId", messageId).findFirst();
    }

    /**
     * The messages of the chat with the user who has this phone number.
     */
    public List<Message> getMessages(String phone) {
        User user = getUserByPhone(phone);
        // An unknown phone number queries a null chatId, which matches only messages stored
        // without one.
        return realm.where(Message.class).equalTo("chatId", user == null ? null : user.getUid()).findAll();
    }

    public Message getMessage(String messageId, String chatId) {
        return realm.where(Message.class).equalTo("messageId", messageId).equalTo("chatId", chatId).findFirst();
    }

    /**
     * The receiving side got or read a message of this chat; its state only ever goes up.
     */
    public void updateCallCount(String messageId, String chatId, int state) {
        Message message = getMessage(messageId, chatId);
        // Only a higher state is written, so a lower one arriving late is dropped.
        if (message != null && state > message.getStatus()) {
            realm.beginTransaction();
            message.setStatus(state);
            realm.commitTransaction();
        }
    }

    /**
     * The receiving side played a voice message of this chat.
     */
    public void updateCallStatus(String messageId, String chatId) {
        Message message = getMessage(messageId, chatId);
        // A message already seen needs no write.
        if (message != null && !message.isVoiceMessageSeen()) {
            realm.beginTransaction();
            message.setVoiceMessageSeen(true);
            realm.commitTransaction();
        }
    }

    /**
     * A downloaded file: the messages whose content is its URL get its local path, and are whole here.
     */
    public void updateFileUrl(String fileName, String mediaUrl, String localPath, String fileType) {
        realm.beginTransaction();
        // Every message with this URL as content gets the path, so one download serves each chat
        // that shares the file.
        for (Message message : realm.where(Message.class).equalTo("content", mediaUrl).findAll()) {
            message.setLocalPath(localPath);
            message.setMarked(true);
        }
        realm.commitTransaction();
    }

    /**
     * Newest first.
     */
    public RealmResults<Chat> getChats() {
        // Live results: the chat with the latest lastMessageTime comes first.
        return realm.where(Chat.class).sort("lastMessageTime", Sort.DESCENDING).findAll();
    }

    public List<Chat> searchChats(String query) {
        // Matches on the chat's user name, ignoring case. A chat without a user never matches.
        return realm.where(Chat.class).contains("user.userName", query, Case.INSENSITIVE)
                .sort("lastMessageTime", Sort.DESCENDING).findAll();
    }

    /**
     * Removes the chat and its messages.
     */
    public void deleteChat(String chatId) {
        realm.beginTransaction();
        // One transaction, so the messages and the chat go together or not at all. Files are not
        // deleted here.
        realm.where(Message.class).equalTo("chatId", chatId).findAll().deleteAllFromRealm();
        realm.where(Chat.class).equalTo("chatId", chatId).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * The group stays in the list, inactive, without this user among its members.
     */
    public void exitGroup(String groupId) {
        // Groups are users whose getGroup holds the group part. Any other id changes nothing.
        User group = getUser(groupId);
        if (group == null || group.getGroup() == null) {
            return;
        }
        realm.beginTransaction();
        group.getGroup().setActive(false);
        // Only this user leaves the member list. The chat and its messages stay.
        group.getGroup().getUsers().remove(getUser(UserSession.currentUid()));
        realm.commitTransaction();
    }

    /**
     * Newest first.
     */
    public RealmResults<CallRecord> getCalls() {
        return realm.where(CallRecord.class).sort("timestamp", Sort.DESCENDING).findAll();
    }

    public List<CallRecord> searchCalls(String query) {
        // A call matches on the user's name, ignoring case, or on the phone number as typed.
        return realm.where(CallRecord.class).contains("user.userName", query, Case.INSENSITIVE)
                .or().contains("phoneNumber", query).sort("timestamp", Sort.DESCENDING).findAll();
    }

    public void saveCall(RealmModel call) {
        saveToRealm(call);
    }

    public void deleteCall(CallRecord call) {
        realm.beginTransaction();
        // call must be stored in this Realm.
        call.deleteFromRealm();
        realm.commitTransaction();
    }

    public CallRecord getCall(String callId) {
        return realm.where(CallRecord.class).equalTo("callId", callId).findFirst();
    }

    /** An incoming call already answered here (2). */
    public boolean isCallHandled(String callId) {
        CallRecord call = getCall(callId);
        // An unknown id counts as not handled.
        return call != null && call.getType() == 2;
    }

    /** A call's record takes its kind: 1 made, 2 answered, 4 missed. */
    public void setCallType(String callId, int type) {
        CallRecord call = getCall(callId);
        if (call != null) {
            realm.beginTransaction();
            call.setType(type);
            realm.commitTransaction();
        }
    }

    /** The user's stored record, fetched again for a call, is what their calls show. */
    public void updateCall(String uid, String myUid) {
        User user = getUser(uid);
        if (user == null) return;
        realm.beginTransaction();
        // Every call with this user gets the current stored record.
        for (CallRecord call : realm.where(CallRecord.class).equalTo("user.uid", uid).findAll()) call.setUser(user);
        realm.commitTransaction();
    }

    /**
     * Adds a status to its user's row, made when the first one arrives.
     */
    public void addStatus(String uid, Status status) {
        realm.beginTransaction();
        UserStatuses userStatuses = realm.where(UserStatuses.class).equalTo("userId", uid).findFirst();
        if (userStatuses == null) {
            userStatuses = new UserStatuses(uid, getUser(uid));
        }
        // The status carries its user's id, so it matches its row.
        status.setUserId(uid);
        userStatuses.getStatuses().add(status);
        // The row's timestamp only rises: with 500 stored, a status at 300 leaves it at 500. That
        // keeps the row ordered by its newest status.
        userStatuses.setLastStatusTimestamp(Math.max(userStatuses.getLastStatusTimestamp(), status.getTimestamp()));
        // A newly made row is stored here, along with the status.
        realm.copyToRealmOrUpdate(userStatuses);
        realm.commitTransaction();
    }

    public UserStatuses getUserStatuses(String uid) {
        return realm.where(UserStatuses.class).equalTo("userId", uid).findFirst();
    }

    /** A stored group; null for an unknown id, which changes nothing. */
    private RealmGroup getGroup(String groupId) {
        User group = getUser(groupId);
        return group == null ? null : group.getGroup();
    }

    public void setStatusLocalPath(String statusId, String localPath) {
        Status status = getStatus(statusId);
        if (status == null) return;
        realm.beginTransaction();
        status.setLocalPath(localPath);
        realm.commitTransaction();
    }

    public void setSeenCount(String statusId, int seenCount) {
        Status status = getStatus(statusId);
        if (status == null) return;
        realm.beginTransaction();
        status.setSeenCount(seenCount);
        realm.commitTransaction();
    }

    public void setStatusSeen(String statusId) {
        Status status = getStatus(statusId);
        if (status == null) return;
        realm.beginTransaction();
        status.setSeen(true);
        realm.commitTransaction();
    }

    public void setAllStatusesSeen(String uid) {
        UserStatuses userStatuses = getUserStatuses(uid);
        realm.beginTransaction();
        // Only the filtered statuses are marked; the others keep their state.
        for (Status status : userStatuses.getFilteredStatuses()) status.setSeen(true);
        realm.commitTransaction();
    }

    public void setStatusSeenSent(String statusId) {
        Status status = getStatus(statusId);
        if (status == null) return;
        realm.beginTransaction();
        status.setSeenCountSent(true);
        realm.commitTransaction();
    }

    /**
     * A status whose 24 hours are over leaves its user's row and the store.
     */
    public void deleteStatus(String uid, String statusId) {
        // An unknown status id changes nothing. A status without a user row is still deleted.
        Status status = getStatus(statusId);
        UserStatuses userStatuses = realm.where(UserStatuses.class).equalTo("userId", uid).findFirst();
        if (status != null) {
            realm.beginTransaction();
            if (userStatuses != null) {
                removeStatus(userStatuses, status);
            } else {
                status.deleteFromRealm();
            }
            realm.commitTransaction();
        }
    }

    /** In a write: the status goes, and its user's row with it once no status is left. */
    private static void removeStatus(UserStatuses userStatuses, Status status) {
        userStatuses.getStatuses().remove(status);
        status.deleteFromRealm();
        // An empty row would show a user with nothing to view, so it goes too.
        if (userStatuses.getStatuses().isEmpty()) {
            userStatuses.deleteFromRealm();
        }
    }

    /** This user's own row of statuses, as a live list of at most one that a screen can follow. */
    public RealmResults<UserStatuses> getMyStatuses() {
        // findFirst would give null before the first status and never update. This list picks up
        // the row once it exists.
        return realm.where(UserStatuses.class).equalTo("userId", UserSession.currentUid()).findAll();
    }

    /** Who messages can be forwarded to: contacts, active groups and broadcast lists, by name. */
    public RealmResults<User> getForwardTargets() {
        // Only this user is left out, so every stored contact, group and list is offered, sorted
        // by name.
        return realm.where(User.class).notEqualTo("uid", UserSession.currentUid()).sort("userName").findAll();
    }

    /** Contacts whose name contains the text; with includeGroups, groups and lists too. */
    public RealmResults<User> searchUsers(String query, boolean includeGroups) {
        RealmQuery<User> found = realm.where(User.class).notEqualTo("uid", UserSession.currentUid());
        // Both flags false leaves only people.
        if (!includeGroups) found = found.equalTo("groupBool", false).equalTo("broadcastBool", false);
        return found.contains("userName", query, Case.INSENSITIVE).findAll();
    }

    /**
     * The people of the phone book: stored users that are not groups, broadcasts or this user.
     */
    public RealmResults<User> getUsers() {
        return realm.where(User.class).equalTo("groupBool", false).equalTo("broadcastBool", false)
                .notEqualTo("uid", UserSession.currentUid()).findAll();
    }

    public Status getStatus(String statusId) {
        return realm.where(Status.class).equalTo("statusId", statusId).findFirst();
    }

    /**
     * Other users' statuses, newest row first; the signed-in user's own are not in this list.
     */
    public RealmResults<UserStatuses> getAllStatuses() {
        return realm.where(UserStatuses.class).notEqualTo("userId", UserSession.currentUid())
                .sort("lastStatusTimestamp", Sort.DESCENDING).findAll();
    }

    public List<UserStatuses> searchStatuses(String query) {
        // This narrows getAllStatuses, so its order and the exclusion of this user carry over.
        return getAllStatuses().where().contains("user.userName", query, Case.INSENSITIVE).findAll();
    }

    /**
     * Deletes the stored statuses of others whose ids are not in the given list.
     */
    public void removeOldStatuses(List<String> statusesIds) {
        realm.beginTransaction();
        // This user's own statuses aren't fetched; they go when their 24 hours are over.
        for (UserStatuses userStatuses : realm.where(UserStatuses.class).notEqualTo("userId", UserSession.currentUid()).findAll()) {
            // Copied into an array because removeStatus changes the list; looping over the live
            // list while removing would fail.
            for (Status status : userStatuses.getStatuses().toArray(new Status[0])) {
                // An empty id list removes every status of others, and their rows with them.
                if (!statusesIds.contains(status.getStatusId())) {
                    removeStatus(userStatuses, status);
                }
            }
        }
        realm.commitTransaction();
    }

    /** A media transfer's state: 1 running, 2 done, 3 failed, 4 cancelled. */
    public void updateMessageState(String messageId, int state) {
        Message message = getMessage(messageId);
        if (message != null) {
            realm.beginTransaction();
            message.setDownloadUploadStat(state);
            realm.commitTransaction();
        }
    }

    /** The download URL of a message's file. */
    public void updateContent(String messageId, String url) {
        Message message = getMessage(messageId);
        if (message != null) {
            realm.beginTransaction();
            message.setContent(url);
            realm.commitTransaction();
        }
    }

    /** A downloaded file: the message is whole here. */
    public void updateLocalPath(String messageId, String localPath) {
        Message message = getMessage(messageId);
        if (message != null) {
            realm.beginTransaction();
            message.setLocalPath(localPath);
            message.setMarked(true);
            realm.commitTransaction();
        }
    }

    /** A delivered or read state that could not reach the server yet: title message, subtitle uid. */
    public void savePendingMessageState(String uid, String messageId, int state) {
        realm.beginTransaction();
        // Each call adds a row, so the same state twice gives two rows. deletePendingMessageState
        // removes them together.
        realm.copyToRealm(new PositionedItem(messageId, uid, state));
        realm.commitTransaction();
    }

    /** A delete for everyone that could not reach the server yet: title the chat, subtitle the uid. */
    public void updateDeleteState(String uid, String chatId, boolean pending) {
        realm.beginTransaction();
        realm.copyToRealm(new ToggledItem(chatId, uid, pending));
        realm.commitTransaction();
    }

    /** The chat's pending delete went through. */
    public void removeMessage(String chatId) {
        realm.beginTransaction();
        // Every pending delete of this chat goes, whatever uid it was for.
        realm.where(ToggledItem.class).equalTo("title", chatId).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public RealmResults<PositionedItem> getPendingMessageStates() {
        return realm.where(PositionedItem.class).findAll();
    }

    public void deletePendingMessageState(String messageId, int state) {
        realm.beginTransaction();
        realm.where(PositionedItem.class).equalTo("title", messageId)
                .equalTo("position", state).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /** The scheduled jobs of a message once its states went through. */
    public void deletePendingStateJobs(String messageId) {
        realm.beginTransaction();
        realm.where(StateEventRecord.class).equalTo("comId", messageId)
                .findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /** Gives the record the next free JobScheduler id and stores it. */
    public void saveJobId(StateEventRecord record) {
        realm.beginTransaction();
        // Read and insert share one transaction. Ids 3 and 7 stored give 8; an empty table gives
        // 1.
        Number max = realm.where(StateEventRecord.class).max("jobId");
        record.setJobId(max == null ? 1 : max.intValue() + 1);
        realm.copyToRealm(record);
        realm.commitTransaction();
    }

    /** The JobScheduler id of a message's job, -1 when none is stored. */
    public int getJobId(String comId, boolean isVoice) {
        StateEventRecord record = realm.where(StateEventRecord.class).equalTo("comId", comId)
                .equalTo("voice", isVoice).findFirst();
        // -1 never collides with a real id, since ids start at 1.
        return record == null ? -1 : record.getJobId();
    }

    public void deleteJobId(String comId, boolean isVoice) {
        realm.beginTransaction();
        realm.where(StateEventRecord.class).equalTo("comId", comId)
                .equalTo("voice", isVoice).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void deleteJobByJobId(int jobId, boolean isVoice) {
        realm.beginTransaction();
        realm.where(StateEventRecord.class).equalTo("jobId", jobId)
                .equalTo("voice", isVoice).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /** A group's job went through. */
    public void deleteGroupJob(String groupId) {
        // A group's job is stored under the group's id with voice false.
        deleteJobId(groupId, false);
    }

    /** A new chat, e.g. a broadcast list just made, shows in the chats list. */
    public void addUser(User user) {
        realm.beginTransaction();
        // An existing chat is left as it is. A new chat's user is the stored record with this uid,
        // or null when that user is not stored yet.
        if (realm.where(Chat.class).equalTo("chatId", user.getUid()).findFirst() == null) {
            Chat chat = new Chat();
            chat.setChatId(user.getUid());
            chat.setUser(getUser(user.getUid()));
            // The current time puts the new chat first in getChats.
            chat.setLastMessageTime(System.currentTimeMillis());
            realm.copyToRealmOrUpdate(chat);
        }
        realm.commitTransaction();
    }

    public void addMember(String groupId, User member) {
        User group = getUser(groupId);
        // The contains check keeps a member from being listed twice.
        if (group != null && group.getGroup() != null && !group.getGroup().getUsers().contains(member)) {
            realm.beginTransaction();
            group.getGroup().getUsers().add(member);
            realm.commitTransaction();
        }
    }

    public void removeMember(String groupId, String uid) {
        RealmGroup group = getGroup(groupId);
        if (group == null) return;
        realm.beginTransaction();
        // The loop runs backwards, so removals do not shift entries still to be checked; every
        // entry with the uid goes.
        for (int i = group.getUsers().size() - 1; i >= 0; i--) {
            if (uid.equals(group.getUsers().get(i).getUid())) group.getUsers().remove(i);
        }
        realm.commitTransaction();
    }

    public void setGroupLink(String groupId, String code) {
        RealmGroup group = getGroup(groupId);
        if (group == null) return;
        realm.beginTransaction();
        group.setGroupLink(code);
        realm.commitTransaction();
    }

    public void addAdmin(String groupId, String uid) {
        RealmGroup group = getGroup(groupId);
        if (group == null) return;
        realm.beginTransaction();
        // No duplicate check here: adding the same uid twice lists it twice.
        group.getAdminsUids().add(uid);
        realm.commitTransaction();
    }

    /** Whether only a group's admins may write in it. */
    public void setOnlyAdminsCanPost(String groupId, boolean onlyAdmins) {
        RealmGroup group = getGroup(groupId);
        if (group == null) return;
        realm.beginTransaction();
        group.setOnlyAdminsCanPost(onlyAdmins);
        realm.commitTransaction();
    }

    /** A group's new name. */
    public void updateMember(String groupId, String name) {
        User group = getUser(groupId);
        if (group != null) {
            realm.beginTransaction();
            group.setUserName(name);
            realm.commitTransaction();
        }
    }

    public void setBlocked(User user, boolean blocked) {
        User stored = getUser(user.getUid());
        realm.beginTransaction();
        // The stored record with this uid changes; the object passed in is only read for its uid.
        stored.setBlocked(blocked);
        realm.commitTransaction();
    }

    /** A muted chat raises no notification. */
    public void setMuted(String uid, boolean muted) {
        User stored = getUser(uid);
        realm.beginTransaction();
        stored.setMuted(muted);
        realm.commitTransaction();
    }

    /** Deletes a message here, its file too; with deleteFromServer, also where the receiver reads it. */
    public void deleteMessage(String messageId, String localPath, boolean deleteFromServer) {
        Message message = getMessage(messageId);
        if (message == null) return;
        if (deleteFromServer) {
            // Removing the server copy is not awaited, so the local delete goes ahead even if the
            // server one fails.
            FireConstants.messageRef(message.isGroupMessage(), message.getChatId(), null).child(messageId).removeValue();
        }
        // The file removed is the one at localPath, not the message's own path.
        FileCopier.deleteFile(localPath);
        // Read before deleting, since a deleted object can no longer be read.
        String chatId = message.getChatId();
        realm.beginTransaction();
        message.deleteFromRealm();
        realm.commitTransaction();
        updateLastMessage(chatId);
    }

    /** A message deleted for everyone stays as a "you deleted this message" row (type 30). */
    public void deleteMessage(String messageId) {
        Message message = getMessage(messageId);
        if (message == null) return;
        leaveDeletedRow(message, 30);
    }

    /** A received message its sender deleted for everyone: it stays as a "this message was deleted" row (31). */
    public void deleteMessage(String messageId, String chatId) {
        Message message = getMessage(messageId, chatId);
        // A row already deleted by its sender stays as it is.
        if (message == null || message.getType() == 31) return;
        leaveDeletedRow(message, 31);
    }

    /** The message's file goes and its row stays, as a deleted one of this type. */
    private void leaveDeletedRow(Message message, int type) {
        FileCopier.deleteFile(message.getLocalPath());
        realm.beginTransaction();
        message.setType(type);
        message.setFlagged(false);
        // Content and path are cleared, so the row keeps neither the text nor the file.
        message.setContent(null);
        message.setLocalPath(null);
        realm.commitTransaction();
    }

    /** Clears a chat: its messages go, their files too when deleteMediaFile is set. */
    public void deleteChatMessages(String chatId, boolean deleteMediaFile) {
        RealmResults<Message> messages = getChatMessages(chatId);
        // Paths are read while the rows still exist.
        if (deleteMediaFile) {
            for (Message message : messages) FileCopier.deleteFile(message.getLocalPath());
        }
        realm.beginTransaction();
        messages.deleteAllFromRealm();
        realm.commitTransaction();
        updateLastMessage(chatId);
    }

    private void updateLastMessage(String chatId) {
        Chat chat = realm.where(Chat.class).equalTo("chatId", chatId).findFirst();
        if (chat == null) return;
        RealmResults<Message> left = getChatMessages(chatId);
        realm.beginTransaction();
        // With nothing left, lastMessage is null. lastMessageTime is unchanged, so the chat keeps
        // its place in the list.
        chat.setLastMessage(left.isEmpty() ? null : left.last());
        realm.commitTransaction();
    }
}
