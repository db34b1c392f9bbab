package com.devlomi.fireapp.model.realms;

import com.devlomi.fireapp.job.NetworkJobService;
import com.devlomi.fireapp.utils.GroupActionBundle;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.UserSession;
import com.ayt.totokia.R;

import io.realm.RealmObject;

import java.util.List;
import java.util.UUID;

/**
 * Something that happened in a group (type 4: a member left; 5: a setting or the photo changed),
 * shown in the group's chat as a message of type 9999 whose content is
 * "contextStart|eventType|contextEnd".
 */
public class GroupEvent extends RealmObject {
    private String contextStart;
    private int eventType;
    private String contextEnd;

    public GroupEvent() {
    }

    public GroupEvent(String contextStart, int eventType, String contextEnd) {
        this.contextStart = contextStart;
        this.eventType = eventType;
        this.contextEnd = contextEnd;
    }

    public String getContextStart() {
        return contextStart;
    }

    public int getEventType() {
        return eventType;
    }

    public String getContextEnd() {
        return contextEnd;
    }

    /** "contextStart|eventType|contextEnd", the content of the event's message. */
    public String getContent() {
        // A null contextEnd becomes an empty third part, so the content always has two bars. For
        // example, ("u1", 4, null) gives "u1|4|".
        return contextStart + "|" + eventType + "|" + (contextEnd == null ? "" : contextEnd);
    }

    public void createGroupEvent(User group, String eventId) {
        // The group's uid serves as its chat id.
        createGroupEvent(group.getUid(), eventId);
    }

    /**
     * Saves the event in the group's chat; a null id means it happened here: it gets a new id and is
     * queued for the other members (NetworkJobService sends it when the network allows).
     */
    public void createGroupEvent(String groupId, String eventId) {
        Message message = new Message();
        // A given id is kept as it is. A null one gets a random UUID and marks the event as made
        // on this device.
        message.setMessageId(eventId != null ? eventId : UUID.randomUUID().toString());
        message.setChatId(groupId);
        message.setType(9999);
        message.setContent(getContent());
        // Stamped with this device's clock, even for an event that came from another device.
        message.setTimestamp(String.valueOf(System.currentTimeMillis()));
        LocalDatabase.getInstance().save(message);
        // Only events made here go out. One that arrived with an id is never sent back.
        if (eventId == null) {
            // The group id is both the job's key and the bundle's group id. The bundle carries
            // this event.
            NetworkJobService.scheduleJob(MyApp.getAppContext(), groupId, new GroupActionBundle.Builder(groupId)
                    .setActionType("intent-action-update-group").setGroupId(groupId).setGroupEvent(this).build().toBundle());
        }
    }

    /**
     * The event's text, with this user named "You" and each other member named as the group's
     * user list names them.
     */
    public static String extractString(String content, List<User> users) {
        // The -1 limit keeps trailing empty parts, so "u1|4|" splits into three parts rather than
        // two.
        String[] parts = content.split("\\|", -1);
        // Content without a bar is not an event string, and is shown as it is.
        if (parts.length < 2) {
            return content;
        }
        String who = parts[0];
        // This user may be stored by uid or by phone number.
        if (who.equals(UserSession.currentUid()) || who.equals(PreferenceStore.getUserPhone())) {
            who = MyApp.getAppContext().getString(R.string.you);
        }
        // The first matching member's name replaces the id. An id no member matches stays as it
        // is.
        for (User user : users) {
            if (who.equals(user.getUid()) || who.equals(user.getPhone())) {
                who = user.getUserName();
                break;
            }
        }
        // Any other event type shows just the name.
        switch (parts[1]) {
            case "4":
                return MyApp.getAppContext().getString(R.string.group_event_left, who);
            case "5":
                return MyApp.getAppContext().getString(R.string.group_event_changed, who);
            default:
                return who;
        }
    }
}
