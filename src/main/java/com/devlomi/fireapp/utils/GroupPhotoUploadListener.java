package com.devlomi.fireapp.utils;

import com.common.app.firebase.constants.Keys;
import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmList;

/**
 * A new group takes the default group photo: it is fetched into the group's image file, the group
 * (name, photo, thumbnail, creator as its admin, members) is written to the server and listed among
 * each member's groups, then stored here and its topic followed; the group's id is reported.
 */
final class GroupPhotoUploadListener implements ValueEventListener {
    final GroupManager.BooleanStringCallback callback;
    final File groupImage;
    final List<User> groupUsers;
    final String groupName;
    final String groupId;

    GroupPhotoUploadListener(GroupManager.BooleanStringCallback callback, File groupImage, List<User> groupUsers,
                             String groupName, String groupId) {
        this.callback = callback;
        this.groupImage = groupImage;
        this.groupUsers = groupUsers;
        this.groupName = groupName;
        this.groupId = groupId;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The snapshot holds the default photo's storage URL. Without one, creation stops and
        // fails before any server write.
        String url = dataSnapshot.getValue(String.class);
        if (url == null) {
            callback.onResult(false, null);
            return;
        }
        // The photo goes into groupImage because the thumbnail is encoded from that local file
        // next.
        FirebaseStorage.getInstance().getReferenceFromUrl(url).getFile(groupImage)
                .addOnCompleteListener(new GroupPhotoFetchedListener(this, url));
    }

    /** The group, and each member's list of groups, in one write. */
    void writeGroup(String url) {
        String thumb = ImageUtils.encodeFileThumbnail(groupImage.getPath(), true);
        Map<String, Object> info = new HashMap<>();
        info.put("name", groupName);
        info.put("photo", url);
        info.put("thumbImg", thumb);
        info.put("createdBy", UserSession.currentUid());
        info.put(Keys.TIMESTAMP, ServerValue.TIMESTAMP);
        Map<String, Object> users = User.toMap(groupUsers, false);
        // The creator joins even when not in groupUsers, and true overrides what toMap put for
        // that uid; GroupReadListener reads true as admin.
        users.put(UserSession.currentUid(), true);
        Map<String, Object> group = new HashMap<>();
        group.put("info", info);
        group.put("users", users);
        Map<String, Object> write = new HashMap<>();
        write.put("groups/" + groupId, group);
        // The loop runs after the creator is added, so the creator also gets the group under
        // userGroups.
        for (String member : users.keySet()) {
            write.put("userGroups/" + member + "/" + groupId, false);
        }
        // One updateChildren call writes every path together, so the group and all members' lists
        // land or fail as one.
        FireConstants.mainRef.updateChildren(write).addOnCompleteListener(new GroupWrittenListener(this, url, thumb));
    }

    /** The group is stored here with this user, its creator, as its admin. */
    void storeGroup(String url, String thumb) {
        RealmList<String> admins = new RealmList<>();
        admins.add(UserSession.currentUid());
        RealmList<User> members = new RealmList<>();
        members.addAll(groupUsers);
        // The server holds the server's timestamp while the local copy takes the device clock, so
        // the two can differ slightly.
        GroupManager.createGroup(admins, groupId, members, groupName, thumb, url, null,
                System.currentTimeMillis(), false, false, new GroupStoredCallback(callback));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        callback.onResult(false, null);
    }
}
