/*
 * A Realm entity for one call-log row, keyed by callId. The full constructor sets every field, but
 * only type and user have setters afterwards. Realm uses the empty constructor when it builds
 * managed objects.
 */
package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One entry of the call log. type: 1 made, 2 received, anything else missed.
 */
public class CallRecord extends RealmObject {
    @PrimaryKey
    private String callId;
    /**
     * This is a link to a stored User, so changing it through setUser repoints the record rather
     * than copying the user.
     */
    private User user;
    private int type;
    private long timestamp;
    private String phoneNumber;
    private boolean video;

    /**
     * Realm needs this public no-argument constructor; removing it breaks loading records.
     */
    public CallRecord() {
    }

    public CallRecord(String callId, User user, int type, long timestamp, String phoneNumber, boolean video) {
        this.callId = callId;
        this.user = user;
        this.type = type;
        this.timestamp = timestamp;
        this.phoneNumber = phoneNumber;
        this.video = video;
    }

    public String getCallId() {
        return callId;
    }

    public User getUser() {
        return user;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isVideo() {
        return video;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
