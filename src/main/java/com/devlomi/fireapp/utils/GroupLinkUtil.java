package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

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
        return MyApp.getAppContext().getString(com.ayt.totokia.R.string.invite_link_prefix) + code;
    }

    /** The group's link; a group without one gets one. */
    public static void getLink(final String groupId, final LinkListener listener) {
        FireConstants.groupsRef.child(groupId).child("info").child("link").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String code = dataSnapshot.getValue(String.class);
                if (code != null) {
                    MessageSender.getInstance().setGroupLink(groupId, code);
                    listener.onLinkLoaded(toUrl(code));
                    return;
                }
                replaceLink(groupId, null, new LinkReceivedListener() {
                    @Override
                    public void onLinkEmpty() {
                        listener.onLinkFailed();
                    }

                    @Override
                    public void onLinkReceived(String link) {
                        listener.onLinkLoaded(link);
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onLinkFailed();
            }
        });
    }

    /** A new link for the group; the old one stops working. */
    public static void fetchLink(final String groupId, final LinkReceivedListener listener) {
        FireConstants.groupsRef.child(groupId).child("info").child("link").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                replaceLink(groupId, dataSnapshot.getValue(String.class), listener);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onLinkEmpty();
            }
        });
    }

    /** A new code for the group; the old one (null for none) is dropped. */
    private static void replaceLink(String groupId, String old, LinkReceivedListener listener) {
        String code = FireConstants.mainRef.push().getKey();
        Map<String, Object> write = new HashMap<>();
        if (old != null) write.put("groupLinks/" + old, null);
        write.put("groupLinks/" + code, groupId);
        write.put("groups/" + groupId + "/info/link", code);
        FireConstants.mainRef.updateChildren(write).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                listener.onLinkEmpty();
                return;
            }
            MessageSender.getInstance().setGroupLink(groupId, code);
            listener.onLinkReceived(toUrl(code));
        });
    }
}
