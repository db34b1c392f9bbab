/*
 * Static helpers for groups kept under groupsRef on the server and as broadcast records in the
 * local database. Each server operation starts one write or single read and hands its outcome,
 * with the caller's callback, to a listener object. Group restore and the broadcast sweep build on
 * observeGroup, saveGroupLocally and extractMemberIds.
 */
package com.devlomi.fireapp.utils;

import com.common.app.firebase.constants.Keys;
import com.devlomi.fireapp.model.realms.Broadcast;
import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ServerValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmList;

public class GroupUtils {
    public static void checkGroupExists(String groupId, BooleanResultCallback callback) {
        FireConstants.groupsRef.child(groupId).removeValue().addOnCompleteListener(new GroupExistsListener(groupId, callback));
    }

    public static void observeGroup(String groupId, StatusCallback callback) {
        // A one-time read, not a live listener; GroupRestoreListener saves the group locally from
        // it.
        FireConstants.groupsRef.child(groupId).addListenerForSingleValueEvent(new GroupRestoreListener(callback, groupId));
    }

    public static void updateGroupName(String groupId, String name, BooleanResultCallback callback) {
        FireConstants.groupsRef.child(groupId).child("info").child("name").setValue(name).addOnCompleteListener(new NotifyAfterSaveListener(callback, groupId, name));
    }

    public static void saveMembers(String groupId, ArrayList<User> users, BooleanResultCallback boolCallback) {
        // Each user is written with the value false under users. updateChildren merges them in, so
        // members already present stay; GroupMembersAddListener receives the list, id and
        // callback.
        Map<String, Object> userMap = new HashMap<>();
        for (User user : users) {
            userMap.put(user.getUid(), false);
        }
        FireConstants.groupsRef.child(groupId).child("users").updateChildren(userMap).addOnCompleteListener(new GroupMembersAddListener(users, groupId, boolCallback));
    }

    public static void checkMemberInGroup(String groupId, String uid, BooleanResultCallback listener) {
        FireConstants.groupsRef.child(groupId).child("users").child(uid).removeValue().addOnCompleteListener(new ChatRemovalListener(groupId, uid, listener));
    }

    public static void createGroup(String groupName, List<User> users, ExistsCallback callback) {
        // push() makes a new unique key on the device, so the id is known before the write; the
        // whole node, info and users together, is written in one setValue.
        String groupId = FireConstants.groupsRef.push().getKey();
        Map<String, Object> mainMap = new HashMap<>();
        Map<String, Object> infoMap = new HashMap<>();
        // The server fills in its own time on write, not the device clock.
        infoMap.put(Keys.TIMESTAMP, ServerValue.TIMESTAMP);
        infoMap.put("createdBy", UserSession.currentUid());
        Map<String, Object> usersMap = User.toMap(users, true);
        infoMap.put("name", groupName);
        mainMap.put("info", infoMap);
        mainMap.put("users", usersMap);
        FireConstants.groupsRef.child(groupId).setValue(mainMap).addOnCompleteListener(new GroupCreateResultListener(groupName, users, groupId, callback));

    }

    public static void fetchUserBroadcasts(String contacts, BooleanResultCallback callback) {
        // Reads the children under contacts whose value is true, ordered by value;
        // UserBroadcastsListener restores each one as a group.
        FireConstants.userGroupsQueryRef.child(contacts).orderByValue().equalTo(true).addListenerForSingleValueEvent(new UserBroadcastsListener(callback));
    }

    /**
     * Stores a group as a User record whose uid is the group id and whose Broadcast holds the
     * members, the timestamp and the current uid as creator; status and phone are blank strings.
     */
    static void saveGroupLocally(String groupName, List<User> groupUsers, String id, long timestamp) {
        User user = new User();
        user.setUserName(groupName);
        user.setStatus("");
        user.setPhone("");
        RealmList<User> users = new RealmList<>();
        users.addAll(groupUsers);
        Broadcast broadcast = new Broadcast();
        broadcast.setGroupId(id);
        broadcast.setMembers(users);
        broadcast.setTimestamp(timestamp);
        broadcast.setCreatedBy(UserSession.currentUid());
        user.setBroadcast(broadcast);
        user.setBroadcastBool(true);
        user.setUid(id);
        LocalDatabase.getInstance().saveUser(user);
        LocalDatabase.getInstance().addUser(user);
    }

    /**
     * Returns member keys in snapshot order, skipping the current user; for example, keys u1,
     * <current uid>, u2 give [u1, u2]. An empty users node gives an empty list.
     */
    static List<String> extractMemberIds(DataSnapshot usersSnapshot) {
        List<String> uids = new ArrayList<>();
        for (DataSnapshot child : usersSnapshot.getChildren()) {
            String uid = child.getKey();
            if (!uid.equals(UserSession.currentUid())) {
                uids.add(uid);
            }
        }
        return uids;
    }

    /**
     * Returns the last child key in order, or "" when there are no children.
     */
    static String lastChildKey(DataSnapshot snapshot) {
        String lastKey = "";
        for (DataSnapshot child : snapshot.getChildren()) {
            lastKey = child.getKey();
        }
        return lastKey;
    }

    public interface BooleanResultCallback {
        void onResult(boolean success);
    }

    public interface ExistsCallback {
        void onResult(boolean success, String id);
    }

    /**
     * Success plus an id; from a group restore the id is the group id, or "" when the node is
     * missing or the read is cancelled.
     */
    public interface StatusCallback {
        void onResult(boolean success, String id);
    }
}
