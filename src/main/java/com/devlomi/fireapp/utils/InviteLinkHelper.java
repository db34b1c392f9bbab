package com.devlomi.fireapp.utils;

import android.net.Uri;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Finds the group an invite link leads to: its last path segment is the code in groupLinks.
 */
public class InviteLinkHelper {
    public interface LinkCallback {
        void onFailed();

        void onGroupIdFound(String groupId);
    }

    public static void resolve(Uri link, final LinkCallback callback) {
        String code = link == null ? null : link.getLastPathSegment();
        if (code == null) {
            callback.onFailed();
            return;
        }
        FireConstants.mainRef.child("groupLinks").child(code).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String groupId = dataSnapshot.getValue(String.class);
                if (groupId == null) callback.onFailed();
                else callback.onGroupIdFound(groupId);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onFailed();
            }
        });
    }
}
