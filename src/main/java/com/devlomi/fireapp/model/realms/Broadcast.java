package com.devlomi.fireapp.model.realms;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A broadcast list: its members each get their own copy of what is sent to it. Its chat is the
 * User that holds it.
 */
public class Broadcast extends RealmObject {
    @PrimaryKey
    private String groupId;
    /**
     * Starts empty, not null, so a new broadcast can be read before its members are set.
     */
    private RealmList<User> members = new RealmList<>();
    private long timestamp;
    private String createdBy;

    public Broadcast() {
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Named getUsers, but it returns the members list itself, not a copy.
     */
    public RealmList<User> getUsers() {
        return members;
    }

    /**
     * Replaces the whole list. A null here makes getUsers return null.
     */
    public void setMembers(RealmList<User> members) {
        this.members = members;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
}
