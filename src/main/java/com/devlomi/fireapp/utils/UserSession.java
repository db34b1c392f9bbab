/*
 * Static entry points for the signed-in user's session, working with Firebase Auth, Realtime
 * Database, Storage and Functions. Most methods build a path from FireConstants references and
 * currentUid, start one write or single read, and hand the outcome to a small listener object that
 * calls back through one of the nested interfaces; CompletionForwarder turns write results into
 * booleans. requestedDownloads is shared state that stops repeat downloads of the same key.
 * runAsync keeps work on one background thread in the order it was submitted.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;
import android.net.Uri;

import app.model.data.NameHolder;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UserSession {
    /**
     * Holds keys already passed to downloadFile or downloadPhoto. A key is added before its
     * request starts, so repeat calls with that key return without doing anything.
     */
    static List<String> requestedDownloads = new ArrayList<>();
    /**
     * Characters Realtime Database forbids in keys; fetchUserById skips any id that holds one of
     * them.
     */
    private static String[] ignoredChars = new String[]{".", "#", "$", "[", "]"};

    public interface BooleanCallback {
        void onResult(boolean exists);
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public interface CallCheckCallback {
        void onCallChecked(boolean exists);
    }

    public interface PhotoInfoCallback {
        void onThumbnail(String thumbImg);

        void onPhoto(String photoUrl);
    }

    /** How a user's photo is shown: from the copy on this device, or from its URL. */
    public interface OnPhotoLoadListener {
        void loadLocalPhoto(String path);

        void loadRemotePhoto(String url);
    }

    public interface ServerTimeCallback {
        void onFailure();

        void onTimeReceived(long time);
    }

    public interface StringResultCallback {
        void onResult(String value);
    }

    public interface ThumbnailUploadCallback {
        void onUploaded(String value);
    }

    public interface OnUserLookupListener {
        void onLookupFailed();

        void onUserFound(User user);
    }

    public interface UserLoadCallback {
        void onLoadFailed();

        void onUserLoaded(User user);
    }

    /**
     * Picks the storage folder by fileType: 2 is image, 5 video, 9 audio, 11 document, 8888
     * sticker, and any other value the default. The object name is a random UUID, a dot and
     * MediaUtils.getExtension(uri), so each call gets a new path.
     */
    public static StorageReference getStorageRef(int fileType, String uri) {
        return (fileType != 2 ? fileType != 5 ? fileType != 9 ? fileType != 11 ? fileType != 8888 ? FireConstants.defaultStorage : FireConstants.stickerStorage : FireConstants.documentStorage : FireConstants.audioStorage : FireConstants.videoStorage : FireConstants.imageStorage).child(UUID.randomUUID().toString() + "." + MediaUtils.getExtension(uri));
    }

    /**
     * A null uid does nothing. Otherwise the lookup goes through fetchUserById, so ids with
     * forbidden characters are skipped as well, and UserNameResolver handles the result.
     */
    public static void resolveUserName(Context context, String uid) {
        if (uid != null) {
            fetchUserById(uid, new UserNameResolver(context, uid));
        }
    }

    /** The user who chose this name, stored here once found; no such user, or no network, fails. */
    public static void fetchUserByUsername(String username, OnUserLookupListener listener) {
        // Matches the name field exactly and takes at most the first match; UsernameLookupListener
        // reports it.
        FireConstants.usersRef.orderByChild("name").equalTo(username).limitToFirst(1)
                .addListenerForSingleValueEvent(new UsernameLookupListener(username, listener));
    }

    public static void fetchUser(Context context, String uid, UserLoadCallback listener) {
        // One-time read of users/<uid>; UserFetchListener gets the context and reports through
        // UserLoadCallback.
        FireConstants.usersRef.child(uid).addListenerForSingleValueEvent(new UserFetchListener(context, listener));
    }

    public static void fetchPhotoInfo(User user, PhotoInfoCallback listener) {
        // A null user returns without calling the listener.
        if (user == null) {
            return;
        }

        // Groups keep their photo info under the group's info node; users keep it directly under
        // their own node.
        DatabaseReference ref = user.isGroupBool()
                ? FireConstants.groupInfoRef.child(user.getUid()).child("info")
                : FireConstants.usersRef.child(user.getUid());
        ref.addListenerForSingleValueEvent(new UserInfoListener(user, listener));

    }

    /**
     * Reads thumbImg from the same node that fetchPhotoInfo uses. A null user does nothing.
     */
    public static void fetchThumbnail(User user, StringResultCallback listener) {
        if (user == null) {
            return;
        }

        DatabaseReference ref = user.isGroupBool()
                ? FireConstants.groupInfoRef.child(user.getUid()).child("info")
                : FireConstants.usersRef.child(user.getUid());
        ref.child("thumbImg").addListenerForSingleValueEvent(new ThumbImageListener(user, listener));

    }

    /** Shows a user's photo: this user's own from the copy kept here, anyone's from the server. */
    public static void loadPhoto(User user, OnPhotoLoadListener listener) {
        // If the local file is gone, this falls back to the URL; with no URL either, neither
        // listener method is called.
        String local = user.getUid().equals(currentUid()) ? PreferenceStore.getLocalPath() : null;
        if (local != null && new File(local).exists()) {
            listener.loadLocalPhoto(local);
        } else if (user.getPhoto() != null) {
            listener.loadRemotePhoto(user.getPhoto());
        }
    }

    /**
     * A single thread, so tasks from runAsync run one at a time, in the order they were submitted.
     */
    private static final Executor background = Executors.newSingleThreadExecutor();

    /** Runs a task off the main thread. */
    public static void runAsync(Runnable task) {
        background.execute(task);
    }

    public static void fetchServerTime(ServerTimeCallback callback) {
        // Calls the callable function named getTime; FunctionResultListener reports either a
        // failure or the returned time.
        FirebaseFunctions.getInstance().getHttpsCallable("getTime")
                .call()
                .addOnCompleteListener(new FunctionResultListener(callback));

    }

    public static String currentUserPhone() {
        // Call only while signed in: unlike currentUid, this has no null check on the current
        // user.
        return FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
    }

    public static void setOffline() {
        // Offline is stored as the server time of the write, so the node holds either Online or a
        // last-seen time.
        FireConstants.presenceRef.child(currentUid()).setValue(ServerValue.TIMESTAMP).addOnSuccessListener(new OfflineListener());
    }

    public static void setOnline() {
        FireConstants.presenceRef.child(currentUid()).setValue("Online").addOnSuccessListener(new OnlineSetListener());
    }

    public static void setUnreadCount(String uid, int unreadCount, boolean isGroup, boolean isSaved) {
        // When isSaved is set, the write is skipped entirely. For a group the count goes under
        // unreadChatsRef/<uid>/<my uid>; otherwise it goes straight to chatsRef/<uid>.
        if (isSaved) {
            return;
        }
        DatabaseReference ref = (isGroup ? FireConstants.unreadChatsRef.child(uid).child(currentUid()) : FireConstants.chatsRef.child(uid));
        ref.setValue(unreadCount);
    }

    public static void fetchUserById(String id, UserLoadCallback userLoadCallback) {
        // Ids containing any ignoredChars character are dropped quietly, and the callback is not
        // called.
        if (!containsIgnoredChar(id)) {
            FireConstants.userInfoRef.child(id).addListenerForSingleValueEvent(new UserLookupListener(userLoadCallback));
        }
    }

    public static void uploadPhoto(String filePath, ResultCallback listener) {
        // The stored name is a random UUID with the file's extension. Only success is listened
        // for, so a failed upload does not call the listener.
        String photo_filename = UUID.randomUUID().toString() + "." + MediaUtils.getExtension(filePath);
        FireConstants.uploadsRef.child(photo_filename).putFile(Uri.fromFile(new File(filePath))).addOnSuccessListener(new PhotoUploadSuccessListener(filePath, listener));
    }

    public static void checkCall(String messageId, CallCheckCallback listener) {
        // Reads blockedUsersRef/<messageId>/<my uid>; NodeExistsListener reports whether that node
        // exists, and CallStartListener treats true as a refusal.
        FireConstants.blockedUsersRef.child(messageId).child(currentUid()).addListenerForSingleValueEvent(new NodeExistsListener(listener));
    }

    public static void setUserFlag(String flag, String value) {
        // Sets userFlags/<my uid>/<flag>/<value> to true, with no completion listener.
        FireConstants.userFlagsRef.child(currentUid()).child(flag).child(value).setValue(true);
    }

    public static void setCounter(String key, String value, int count, ResultCallback result) {
        // result may be null, in which case CompletionForwarder ignores it.
        FireConstants.countersRef.child(key).child(value).setValue(count).addOnCompleteListener(new CompletionForwarder(result));
    }

    public static void checkFlag(String flag, String value, BooleanCallback result) {
        // Reads the same path setUserFlag writes; ValueExistsListener reports through result.
        FireConstants.userFlagsRef.child(currentUid()).child(flag).child(value).addListenerForSingleValueEvent(new ValueExistsListener(result));
    }

    /**
     * This user's typing (1), recording (2) or stopped (0) state in a chat: typingStat/<my uid>/<uid>
     * for a one-to-one chat, typingStat/<group id>/<my uid> for a group, where the others read it.
     */
    public static void setTypingState(String receiverUid, int state, boolean isGroup, boolean isBroadcast) {
        if (isBroadcast) return;
        if (isGroup) {
            FireConstants.activityRef.child(receiverUid).child(currentUid()).setValue(state);
        } else {
            FireConstants.activityRef.child(currentUid()).child(receiverUid).setValue(state);
        }
    }

    /** Everything received in a one-to-one chat was read: the sender is told of each message. */
    public static void markAsRead(Context context, String chatId) {
        for (Message message : LocalDatabase.getInstance().getChatMessages(chatId)) {
            // Skips type 9999, messages this user sent, and those already at status 3, so a repeat
            // call sends nothing new; the unread count is cleared afterwards either way.
            if (message.getType() != 9999 && !message.isSentType() && message.getStatus() != 3) {
                MessageStateUpdater.updateState(context, message.getMessageId(), currentUid(), chatId, 3);
            }
        }
        LocalDatabase.getInstance().clearUnreadCount(chatId);
    }

    /**
     * This user's recording (2) or stopped (0) state in a one-to-one chat, where the other side
     * reads it; the recording's file stays on this device.
     */
    public static void updateChatState(String chatUid, int state, String recordFileName, String recordFolder) {
        // Treated as a one-to-one, non-broadcast chat, so the state lands at activityRef/<my
        // uid>/<chatUid>.
        setTypingState(chatUid, state, false, false);
    }

    /** Tells the sender that this user got (2) or read (3) the message: messageStat/<uid>/<messageId>. */
    public static void updateMessageState(String uid, String messageId, int state, ResultCallback result) {
        FireConstants.messageStatRef.child(uid).child(messageId).setValue(state).addOnCompleteListener(new CompletionForwarder(result));
    }

    /** Tells the sender that this user played the voice message: voiceMessageStat/<uid>/<messageId>. */
    public static void updateVoiceMessageState(String uid, String messageId, ResultCallback result) {
        FireConstants.voiceMessageStatRef.child(uid).child(messageId).setValue(true).addOnCompleteListener(new CompletionForwarder(result));
    }

    public static void setFlag(String flag, String value, ResultCallback result) {
        FireConstants.flagsRef.child(flag).child(value).setValue(true).addOnCompleteListener(new CompletionForwarder(result));
    }

    private static boolean containsIgnoredChar(String str) {
        for (String ignored : ignoredChars) {
            // A plain substring test; for example, "a.b" returns true on ".".
            if (str.contains(ignored)) {
                return true;
            }
        }
        return false;
    }

    public static String currentUid() {
        // Null when nobody is signed in.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            return FirebaseAuth.getInstance().getCurrentUser().getUid();
        }
        return null;
    }

    static void publish(String value) {
        // Posts a NameHolder carrying value on the default EventBus.
        publishEvent(value);
    }

    private static void publishEvent(String value) {
        EventBus.getDefault().post(new NameHolder(value));
    }

    public static void setName(String name, ResultCallback result) {
        FireConstants.usersRef.child(currentUid()).child("name").setValue(name).addOnCompleteListener(new CompletionForwarder(result));
    }

    public static boolean isLoggedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    public static void downloadFile(String mediaUrl, String fileName, String fileType, StringResultCallback callback) {
        // A null URL does nothing. requestedDownloads is keyed by fileName here but by source in
        // downloadPhoto, and both share the one list.
        if (mediaUrl != null && !requestedDownloads.contains(fileName)) {
            StorageReference storageRef = FirebaseStorage.getInstance().getReferenceFromUrl(mediaUrl);
            File tempFile = FileUtils.createTempFile();
            requestedDownloads.add(fileName);
            // The file lands in a temp file first; DownloadCompleteListener receives it with the
            // name, URL and type.
            storageRef.getFile(tempFile).addOnCompleteListener(new DownloadCompleteListener(fileName, tempFile, mediaUrl, fileType, callback));
        }
    }

    public static void updateFlag(String flag, String value, boolean status, ResultCallback result) {
        // When status is true, this writes blockedUsers/<flag>/<value> as true; when false, it
        // removes that node. Either way, the outcome goes to result.
        CompletionForwarder forwarder = new CompletionForwarder(result);
        (status ? FireConstants.blockedUsersRef.child(flag).child(value).setValue(true) : FireConstants.blockedUsersRef.child(flag).child(value).removeValue()).addOnCompleteListener(forwarder);
    }

    /**
     * A source already in requestedDownloads returns at once. It is recorded before the read, so repeat
     * calls are ignored.
     */
    public static void downloadPhoto(String source, String filePath, boolean isGroup, StringResultCallback listener) {
        if (requestedDownloads.contains(source)) {
            return;
        }

        requestedDownloads.add(source);
        // Reads only the photo field, from the group's info node for groups or from the user node
        // otherwise; PhotoUrlListener gets the source, the target path and the listener.
        DatabaseReference ref = isGroup
                ? FireConstants.groupInfoRef.child(source).child("info")
                : FireConstants.usersRef.child(source);
        ref = ref.child("photo");
        ref.addListenerForSingleValueEvent(new PhotoUrlListener(source, filePath, listener));

    }

    /**
     * Remembers where the signed-in user's photo was downloaded to.
     */
    static void saveLocalPath(String path) {
        PreferenceStore.setLocalPath(path);
    }

    public static boolean containsId(String id, List<String> ids) {
        return ids.contains(id);
    }

    public static boolean containsCurrentUid(List<String> ids) {
        return ids.contains(currentUid());
    }

    public static void sendMessagesTo(Context context, String phone) {
        // Each message stored for phone goes to MessageForwarder with the current uid and state 3.
        for (Message msg : LocalDatabase.getInstance().getMessages(phone)) {
            MessageForwarder.forward(context, msg.getMessageId(), currentUid(), phone, 3);
        }
    }

    public static void setStatus(String status, ResultCallback callback) {
        // Writes users/<my uid>/status, in the same pattern as setName.
        FireConstants.usersRef.child(currentUid()).child("status").setValue(status).addOnCompleteListener(new CompletionForwarder(callback));
    }
}
