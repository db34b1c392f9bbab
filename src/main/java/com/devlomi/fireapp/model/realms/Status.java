/*
 * Keeps one status in Realm along with local viewing state, and toMap builds the map of it that is
 * sent to the server. Getters marked @Exclude are skipped by Firebase Realtime Database's object
 * mapping, so the id, owner, seen flags, local path and seen count stay on the device. toMap
 * itself sends only the keys it names.
 */
package com.devlomi.fireapp.model.realms;

import com.google.firebase.database.Exclude;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

/**
 * One 24-hour status of a user. type: 1 image, 2 video, 3 text.
 */
public class Status extends RealmObject {
    @PrimaryKey
    private String statusId;
    private String userId;
    private int type;
    private long timestamp;
    private String thumbImg;
    private String content;
    private boolean seen;
    private boolean seenCountSent;
    private TextStatus textStatus;
    private long duration;
    private int seenCount;
    private String localPath;

    public Status() {
    }

    @Exclude
    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    @Exclude
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Exclude
    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    @Exclude
    public boolean isSeenCountSent() {
        return seenCountSent;
    }

    public void setSeenCountSent(boolean seenCountSent) {
        this.seenCountSent = seenCountSent;
    }

    @Exclude
    public TextStatus getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(TextStatus textStatus) {
        this.textStatus = textStatus;
    }

    /** What the server keeps of the status. */
    public Map<String, Object> toMap() {
        // type and timestamp are always sent; content and thumbImg are sent only when non-null.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("timestamp", timestamp);
        if (content != null) map.put("content", content);
        if (thumbImg != null) map.put("thumbImg", thumbImg);
        // Only type 2 sends duration, so an image or text status never carries it, even if it is
        // set.
        if (type == 2) map.put("duration", duration);
        // A text status is flattened into the top level, and text and backgroundColor are put even
        // when null. For example, type 3 with text "hi", background "#202020" and no font gives
        // type, timestamp, text and backgroundColor, plus content or thumbImg if set.
        if (textStatus != null) {
            map.put("text", textStatus.getText());
            map.put("backgroundColor", textStatus.getBackgroundColor());
            if (textStatus.getFontName() != null) map.put("fontName", textStatus.getFontName());
        }
        return map;
    }

    /** A video's length in ms. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Exclude
    public String getLocalPath() {
        return localPath;
    }

    @Exclude
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** How many have seen this user's own status. */
    @Exclude
    public int getSeenCount() {
        return seenCount;
    }

    @Exclude
    public void setSeenCount(int seenCount) {
        this.seenCount = seenCount;
    }
}
