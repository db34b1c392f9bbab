package com.devlomi.fireapp.utils;

import android.content.Context;
import android.net.Uri;

import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.model.realms.RealmGroup;
import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.realm.RealmList;

/**
 * Static entry points for group and user requests. Each method starts one asynchronous request and
 * reports through the listener it passes, so results arrive later, not on return.
 */
public class GroupManager {
    /**
     * Starts as an empty string, never null; fetchUserGroups sets it back to empty.
     */
    private static String lastGroupId = "";

    static String getLastGroupId() {
        return lastGroupId;
    }

    /**
     * Returns the stored id so a caller can assign and use it in one expression.
     */
    static String setLastGroupId(String groupId) {
        lastGroupId = groupId;
        return groupId;
    }


    /**
     * The context and groupEvent go only to GroupEventListener; nothing else happens before it
     * runs.
     */
    public static void sendGroupEvent(final Context context, final String groupId,
                                      final GroupEvent groupEvent, final BooleanCallback holder) {
        FireConstants.groupsRef.child(groupId)
                .addListenerForSingleValueEvent(new GroupEventListener(groupId, groupEvent, context, holder));
    }

    /**
     * @param chatId   the chat id
     * @param callback result callback
     */
    public static void fetchChatUser(final Context context, final String chatId, final UserCallback callback) {
        FireConstants.groupsRef.child(chatId)
                .addListenerForSingleValueEvent(new GroupInfoListener(chatId, callback, context));
    }

    /**
     * Observe the thumbnail image of a user
     *
     * @param chatId   the chat id
     * @param callback result callback
     */
    public static void observeUserThumb(final Context context, final String chatId, final StringCallback callback) {

        // Reuses the group read with thumbOnly set to true and routes its result through
        // UserThumbListener.
        fetchGroup(context, chatId, true, new UserThumbListener(callback));
    }

    /**
     * Creates a group with the default group photo: on the server, then here
     *
     * @param context       for the cache dir where the image is stored
     * @param groupName     the group's name
     * @param groupUsers    the group users
     * @param holderCallback result callback, with the new group's id
     */
    public static void uploadGroupPhoto(final Context context, final String groupName, final List<User> groupUsers
            , final BooleanStringCallback holderCallback) {


        // The new group's id, taken before the request goes out.
        final String newGroupId = FireConstants.groupsRef.push().getKey();

        // Every call uses the same file name in the cache directory.
        final File groupImage = new File(context.getCacheDir(), "group-img.png");
        FireConstants.configRef.child("defaultGroupProfilePhoto")
                .addListenerForSingleValueEvent(new GroupPhotoUploadListener(holderCallback, groupImage, groupUsers, groupName, newGroupId));
    }

    /**
     * Reads a group from the server once, storing it here unless only its thumbnail is asked for
     *
     * @param chatId   the group id
     * @param callback result callback
     */
    public static void fetchGroup(final Context context, final String chatId,
                                         final boolean thumbOnly, final StringCallback callback) {

        FireConstants.groupsRef.child(chatId)
                .addListenerForSingleValueEvent(new GroupReadListener(thumbOnly, callback, chatId, context));
    }

    /**
     * Clears the last group id and fetches each group of the current user's node
     *
     * @param holderCallback result callback
     */
    public static void fetchUserGroups(BooleanCallback holderCallback) {

        // Cleared before the request is made, so getLastGroupId returns empty even if the
        // listener never fires.
        lastGroupId = "";
        FireConstants.userGroupsRef.child(UserSession.currentUid()).addListenerForSingleValueEvent(new UserGroupsSnapshotListener(holderCallback));

    }


    /**
     * @param groupId        the group id
     * @param uid            the user who may be banned from the group
     * @param holderCallback result callback, told whether the user is banned
     */
    public static void checkBanned(String groupId, String uid, ResultCallback holderCallback) {


        // The path is groupId and then uid; the listener gets only the callback.
        FireConstants.chatsRef.child(groupId).child(uid)
                .addListenerForSingleValueEvent(new UserExistsListener(holderCallback));
    }


    /***
     * @param groupId group id
     * @param phone user phone
     * @param callback result callback
     */
    public static void fetchUserInGroup(final String groupId, final String phone, final BooleanCallback callback) {

        // Targets groups/<groupId>/users/<phone>.
        FireConstants.groupsRef.child(groupId).child("users").child(phone).removeValue().addOnCompleteListener(new UserInGroupListener(callback));
    }

    /**
     * updates group name in Firebase
     *
     * @param username name to update
     * @param groupId  group Id
     * @param callback result callback
     */
    public static void updateGroupName(final String username, final String groupId, final BooleanCallback callback) {


        // The listener receives groupId and username as well as the callback.
        FireConstants.groupsRef.child(groupId).child("info").child("name").setValue(username).addOnCompleteListener(new GroupNameListener(groupId, username, callback));

    }


    /**
     * uploads a file to the Firebase Storage
     *
     * @param filePath       the file path
     * @param phone          is the phone to send the result to
     * @param holderCallback result callback
     */
    public static void uploadFile(
            final String filePath, final String phone, final UserSession.ResultCallback holderCallback) {

        // A random UUID plus whatever getFileExtension returns, so repeated uploads of the same
        // path get distinct storage names.
        String fileName = UUID.randomUUID().toString() + MediaUtils.getExtension(filePath);
        StorageReference imgRef = FireConstants.storageRef
                .child(fileName);
        imgRef
                .putFile(Uri.fromFile(new File(filePath)))
                .addOnCompleteListener(new FileUploadListener(filePath, phone, holderCallback));


    }


    /**
     * saves users to Firebase for a specific group
     *
     * @param groupId  group id
     * @param groupUsers users of the group
     * @param holder callback
     */
    public static void saveGroupUsers(final String groupId,
                                      ArrayList<User> groupUsers, final BooleanCallback holder) {

        // The whole list becomes one map, passed under the group's users child in a single call.
        Map<String, Object> userMap = User.toMap(groupUsers, false);
        FireConstants.groupsRef.child(groupId).child("users").
                updateChildren(userMap)
                .addOnCompleteListener(new GroupUsersListener(holder));
    }

    /**
     * creates a group locally and in Firebase
     *
     * @param adminList        list of admins
     * @param newGroupId       group id
     * @param users            users of the group
     * @param groupName        group name
     * @param groupThumbImg    group thumbnail image
     * @param groupPhoto       group photo
     * @param groupDescription group description
     * @param timestamp        timestamp of group creation
     * @param muted            if group muted
     * @param notify           passed on to the result listener
     * @param callback         the result callback
     */
    static void createGroup(RealmList<String> adminList,
                            final String newGroupId,
                            RealmList<User> users,
                            final String groupName,
                            final String groupThumbImg,
                            final String groupPhoto,
                            String groupDescription,
                            final long timestamp,
                            final boolean muted,
                            final boolean notify,
                            final StringCallback callback) {


        //save group to local realm
        final RealmGroup group = new RealmGroup();
        // The local group is fully built and saved before the topic request at the end starts.
        group.setActive(true);
        group.setAdminsUids(adminList); // admin
        group.setGroupId(newGroupId);
        group.setMuted(muted);

        // A null description leaves the RealmGroup default as it is.
        if (groupDescription != null)
            group.setDescription(groupDescription);

        // Zero means no timestamp was given; the field keeps its default.
        if (timestamp != 0)
            group.setTimestamp(timestamp);

        User currentUser = PreferenceStore.getStoredUser();
        // Adds the current user at most once, going by User.equals; the caller's RealmList is
        // changed in place.
        if (!users.contains(currentUser)) users.add(currentUser);
        //add the current user to the group users
        group.setUsers((List) users);

        // user chat
        final User user = new User();
        // The group is saved as a User record whose uid is newGroupId and whose phone and status
        // are empty strings.
        user.setGroupBool(true);
        user.setGroup(group);
        user.setUserName(groupName);
        user.setThumbImg(groupThumbImg);
        user.setPhoto(groupPhoto);
        user.setPhone("");
        user.setStatus("");
        user.setUid(newGroupId);
        // Saved locally before subscribing, so a failed subscription still leaves this record.
        LocalDatabase.getInstance().saveToRealm(user);

        // notify is used only by GroupSubscribeListener.
        FirebaseMessaging.getInstance().subscribeToTopic(newGroupId).addOnCompleteListener(new GroupSubscribeListener(newGroupId, user, callback, notify));

    }


    /**
     * @param topic    the topic
     * @param uid      the current user Uid
     * @param callback result callback
     */
    public static void leaveGroup(String topic, String uid, BooleanCallback callback) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new TopicUnsubscribeListener(topic, uid, callback));
    }


    /**
     * callback that notifies if the task completes or fails
     */
    public interface BooleanCallback {
        void onResult(boolean exists);
    }

    public interface BooleanStringCallback {
        void onResult(boolean success, String groupId);
    }


    public interface StringCallback {
        void onResult(String value);
    }

    /**
     * used when the results involves User record
     */
    public interface UserCallback {
        void onUser(User user,int status);
        void onCancel();
    }

    public interface ResultCallback {
        void onComplete(boolean success);

        void onCancel();
    }

    
    /**
     * A null callback is allowed and makes this a no-op.
     */
    static void notifyResult(boolean success, BooleanCallback cb) {
        if (cb != null) {
            cb.onResult(success);
        }
    }
}
