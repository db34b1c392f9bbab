/*
 * Stores a contact, group or broadcast list as one Realm row keyed by uid. The groupBool and
 * broadcastBool flags say which kind a row is, and the group and broadcast fields hold the related
 * RealmGroup or Broadcast. equals and hashCode use only uid. The static toMap turns a member list
 * into a map keyed by uid.
 */
package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A contact, a group or a broadcast list, as stored locally and under users/<uid> remotely. Two
 * users are the same user when their uids match.
 */
public class User extends RealmObject {
    @PrimaryKey
    private String uid;
    private String userName;
    private String phone;
    private String status;
    private String photo;
    private String thumbImg;
    private boolean storedInContacts;
    private boolean blocked;
    private boolean muted;
    /** The version of the app this user has, as their app records it. */
    private String appVer;
    /**
     * These flags are set independently of the group and broadcast references below.
     */
    private boolean groupBool;
    private boolean broadcastBool;
    private Broadcast broadcast;
    private RealmGroup group;

    public User() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public boolean isStoredInContacts() {
        return storedInContacts;
    }

    public void setStoredInContacts(boolean storedInContacts) {
        this.storedInContacts = storedInContacts;
    }

    public String getAppVer() {
        return appVer;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isGroupBool() {
        return groupBool;
    }

    public void setGroupBool(boolean groupBool) {
        this.groupBool = groupBool;
    }

    public boolean isBroadcastBool() {
        return broadcastBool;
    }

    public void setBroadcastBool(boolean broadcastBool) {
        this.broadcastBool = broadcastBool;
    }

    public RealmGroup getGroup() {
        return group;
    }

    public void setGroup(RealmGroup group) {
        this.group = group;
    }

    @Override
    public boolean equals(Object other) {
        // Two rows with the same uid are equal whatever else differs. A null uid matches nothing,
        // not even itself, and hashes to 0.
        return other instanceof User && uid != null && uid.equals(((User) other).uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    /** The members as the server keeps them under a group: uid to value. */
    public static Map<String, Object> toMap(List<User> users, boolean value) {
        // Every uid gets the same value: users A and B with value true give {A: true, B: true}. A
        // uid repeated in the list keeps a single key, and an empty list gives an empty map.
        Map<String, Object> map = new HashMap<>();
        for (User user : users) {
            map.put(user.getUid(), value);
        }
        return map;
    }
}
