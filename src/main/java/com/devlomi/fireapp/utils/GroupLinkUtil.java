package com.devlomi.fireapp.utils;

import com.ayt.totokia.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A group's invite link: a code kept in the group's info and in groupLinks/<code> (the group's id),
 * shown as the app's invite address followed by the code.
 */
public class GroupLinkUtil {
    public interface LinkListener {
        void onLinkFailed();

        void onLinkLoaded(String link);
    }

    public interface LinkReceivedListener {
        void onLinkEmpty();

        void onLinkReceived(String link);
    }

    public static String toUrl(String code) {
        return MyApp.getAppContext().getString(R.string.invite_link_prefix) + code;
    }

    /** The group's link; a group without one gets one. */
    public static void getLink(String groupId, LinkListener listener) {
        // true lets a group without a link get one. The forwarder adapts the result to
        // LinkListener.
        readLink(groupId, new LinkNodeListener(groupId, true, new LinkLoadedForwarder(listener)));
    }

    /** A new link for the group; the old one stops working. */
    public static void fetchLink(String groupId, LinkReceivedListener listener) {
        readLink(groupId, new LinkNodeListener(groupId, false, listener));
    }

    private static void readLink(String groupId, LinkNodeListener listener) {
        FireConstants.groupsRef.child(groupId).child("info").child("link").addListenerForSingleValueEvent(listener);
    }

    /** A new code for the group; the old one (null for none) is dropped. */
    static void replaceLink(String groupId, String old, LinkReceivedListener listener) {
        // A push key serves as the code, so it is unique.
        String code = FireConstants.mainRef.push().getKey();
        Map<String, Object> write = new HashMap<>();
        // A null value in updateChildren deletes that node. The old code goes in the same update
        // that writes the new one, so no moment has both or neither.
        if (old != null) write.put("groupLinks/" + old, null);
        write.put("groupLinks/" + code, groupId);
        // The paths are relative to the database root.
        write.put("groups/" + groupId + "/info/link", code);
        FireConstants.mainRef.updateChildren(write).addOnCompleteListener(new LinkReplacedListener(groupId, code, listener));
    }
}
