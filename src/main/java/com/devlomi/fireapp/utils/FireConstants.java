package com.devlomi.fireapp.utils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * Where the app's data lives on the server: the database nodes and the storage folders.
 */
public class FireConstants {
    /**
     * Every reference below is built once, when the class first loads, so Firebase must be
     * initialised before any of them is touched.
     */
    public static final DatabaseReference mainRef = FirebaseDatabase.getInstance().getReference();
    /**
     * Despite its name this is the users node, not the root. usersRef below is the same reference.
     */
    public static final DatabaseReference databaseRef = mainRef.child("users");
    /** users/<uid>: name, phone, status, photo, thumbImg. */
    public static final DatabaseReference usersRef = databaseRef;
    /** phoneUids/<phone>: the uid registered with that number. */
    public static final DatabaseReference userInfoRef = mainRef.child("phoneUids");
    /** presence/<uid>: "Online", or the last-seen time. */
    public static final DatabaseReference presenceRef = mainRef.child("presence");
    /** groups/<groupId>: info and users. */
    public static final DatabaseReference groupsRef = mainRef.child("groups");
    /**
     * This is the same reference as groupsRef, so a write through either lands under groups.
     */
    public static final DatabaseReference groupInfoRef = groupsRef;
    /** typingStat/<chatId>/<uid>: 1 typing, 2 recording. */
    public static final DatabaseReference activityRef = mainRef.child("typingStat");
    /** messageStat/<receiver uid>/<messageId>: 2 delivered, 3 read, written by the receiving side. */
    public static final DatabaseReference messageStatRef = mainRef.child("messageStat");
    /** voiceMessageStat/<receiver uid>/<messageId>: there once the receiver played the voice message. */
    public static final DatabaseReference voiceMessageStatRef = mainRef.child("voiceMessageStat");
    public static final DatabaseReference unreadChatsRef = mainRef.child("groupsUnread");
    public static final DatabaseReference chatsRef = mainRef.child("chats");
    public static final DatabaseReference blockedUsersRef = mainRef.child("blockedUsers");
    public static final DatabaseReference userFlagsRef = mainRef.child("userFlags");
    public static final DatabaseReference flagsRef = mainRef.child("flags");
    public static final DatabaseReference countersRef = mainRef.child("counters");
    public static final DatabaseReference cleanupRef = mainRef.child("cleanup");
    public static final DatabaseReference userGroupsRef = mainRef.child("userGroups");
    /**
     * This is the same node as userGroupsRef.
     */
    public static final DatabaseReference userGroupsQueryRef = userGroupsRef;
    public static final DatabaseReference configRef = mainRef.child("config");
    /** tokens/<uid>: the push token of the user's device. */
    public static final DatabaseReference tokensRef = mainRef.child("tokens");
    /** statuses/<uid>/<statusId>: image and video statuses. */
    public static final DatabaseReference statusRef = mainRef.child("statuses");
    /** statusSeen/<owner uid>/<statusId>/<viewer uid>: who saw a status. */
    public static final DatabaseReference statusSeenRef = mainRef.child("statusSeen");
    /** textStatuses/<uid>/<statusId>. */
    public static final DatabaseReference textStatusRef = mainRef.child("textStatuses");

    /**
     * This is the default storage bucket; the folders below hang off its root.
     */
    public static final FirebaseStorage storage = FirebaseStorage.getInstance();
    public static final StorageReference storageRef = storage.getReference();
    public static final StorageReference uploadsRef = storageRef.child("profile_images");
    /**
     * This is the same folder as uploadsRef, profile_images.
     */
    public static final StorageReference imageProfileRef = uploadsRef;
    public static final StorageReference imageStorage = storageRef.child("images");
    public static final StorageReference videoStorage = storageRef.child("videos");
    public static final StorageReference audioStorage = storageRef.child("audio");
    public static final StorageReference documentStorage = storageRef.child("documents");
    public static final StorageReference stickerStorage = storageRef.child("stickers");
    public static final StorageReference defaultStorage = storageRef.child("files");

    /**
     * messages/<receiver uid> or groupMessages/<group id>: each message under its id, for the
     * server to relay to the receiving apps. The file of a media message travels as its URL
     * (remotePath) inside the message.
     */
    public static DatabaseReference messageRef(boolean isGroup, String chatId, String remotePath) {
        return mainRef.child(isGroup ? "groupMessages" : "messages").child(chatId);
    }

    /** deletedMessages/<receiver uid or group id>/<messageId>: a message its sender deleted for everyone. */
    public static DatabaseReference getDeleteMessageRef(String messageId, boolean isGroup, boolean isBroadcast, String uid) {
        return mainRef.child("deletedMessages").child(uid).child(messageId);
    }

    /** statuses/<uid>: a user's photo and video statuses, each under its id. */
    public static DatabaseReference userStatusRef(String uid) {
        return statusRef.child(uid);
    }
}
