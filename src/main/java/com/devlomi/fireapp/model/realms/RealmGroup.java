/*
 * Holds a group's roster and settings as a Realm object: members as User rows, admins as a list of
 * uids, and flags for activity, muting and who may post. Both lists start empty and active starts
 * true, so a new group is active with no members until they are set.
 */
package com.devlomi.fireapp.model.realms;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * A group's members and state; its chat is the User that holds it.
 */
public class RealmGroup extends RealmObject {
    @PrimaryKey
    private String groupId;
    private RealmList<User> users = new RealmList<>();
    private boolean active = true;
    /**
     * Admins are kept by uid rather than as User rows like users.
     */
    private RealmList<String> adminsUids = new RealmList<>();
    private boolean muted;
    private String description;
    private long timestamp;
    private String createdBy;
    private boolean onlyAdminsCanPost;
    private String groupLink;

    public RealmGroup() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public RealmList<User> getUsers() {
        return users;
    }

    /**
     * Builds a fresh RealmList and copies the members in, so later changes to the passed list do
     * not reach the group; setAdminsUids instead keeps the very list it is given.
     */
    public void setUsers(List<User> users) {
        this.users = new RealmList<>();
        this.users.addAll(users);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAdminsUids(RealmList<String> adminsUids) {
        this.adminsUids = adminsUids;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public RealmList<String> getAdminsUids() {
        return adminsUids;
    }

    public boolean isOnlyAdminsCanPost() {
        return onlyAdminsCanPost;
    }

    public void setOnlyAdminsCanPost(boolean onlyAdminsCanPost) {
        this.onlyAdminsCanPost = onlyAdminsCanPost;
    }

    public String getGroupLink() {
        return groupLink;
    }

    public void setGroupLink(String groupLink) {
        this.groupLink = groupLink;
    }
}
