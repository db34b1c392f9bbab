package com.devlomi.fireapp.utils;

import android.net.Uri;


/**
 * Finds the group an invite link leads to: its last path segment is the code in groupLinks.
 */
public class InviteLinkHelper {
    public interface LinkCallback {
        void onFailed();

        void onGroupIdFound(String groupId);
    }

    public static void resolve(Uri link, LinkCallback callback) {
        // A null link, or one without a path segment, fails without reaching the server.
        String code = link == null ? null : link.getLastPathSegment();
        if (code == null) {
            callback.onFailed();
            return;
        }
        // The code is used as a key as it stands.
        FireConstants.mainRef.child("groupLinks").child(code).addListenerForSingleValueEvent(new LinkCodeListener(callback));
    }
}
