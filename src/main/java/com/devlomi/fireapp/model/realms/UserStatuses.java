/*
 * Groups one user's statuses under that user's id, together with the user row and a stored
 * last-status time. getFilteredStatuses queries the list for the past day, and isAreAllSeen builds
 * on that query.
 */
package com.devlomi.fireapp.model.realms;

import com.devlomi.fireapp.utils.TimeUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

/**
 * The statuses of one user; the status tab shows one row for each.
 */
public class UserStatuses extends RealmObject {
    @PrimaryKey
    private String userId;
    private User user;
    private RealmList<Status> statuses = new RealmList<>();
    private long lastStatusTimestamp;

    public UserStatuses() {
    }

    public UserStatuses(String userId, User user) {
        this.userId = userId;
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public User getUser() {
        return user;
    }

    public RealmList<Status> getStatuses() {
        return statuses;
    }

    public long getLastStatusTimestamp() {
        return lastStatusTimestamp;
    }

    public void setLastStatusTimestamp(long lastStatusTimestamp) {
        this.lastStatusTimestamp = lastStatusTimestamp;
    }

    /**
     * The statuses of the last 24 hours, oldest first.
     */
    public RealmResults<Status> getFilteredStatuses() {
        // The cutoff is taken on each call, so the same list yields fewer statuses as time passes.
        // A status exactly at the cutoff is left out by the strict greater-than.
        return statuses.where().greaterThan("timestamp", TimeUtils.getTimeBefore24Hours())
                .sort("timestamp", Sort.ASCENDING).findAll();
    }

    public boolean isAreAllSeen() {
        // True when the window is empty, since the loop never runs; false at the first unseen
        // status.
        for (Status status : getFilteredStatuses()) {
            if (!status.isSeen()) {
                return false;
            }
        }
        return true;
    }
}
