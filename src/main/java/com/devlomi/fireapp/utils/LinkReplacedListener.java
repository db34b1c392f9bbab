package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The server took the group's new link code: the group here keeps it, and the link is handed on.
 */
final class LinkReplacedListener implements OnCompleteListener<Void> {
    final String groupId;
    final String code;
    final GroupLinkUtil.LinkReceivedListener listener;

    LinkReplacedListener(String groupId, String code, GroupLinkUtil.LinkReceivedListener listener) {
        this.groupId = groupId;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // On failure the local group keeps its old code. The new code is stored here only after
        // the server took it, so this device never holds a code the server lacks.
        if (!task.isSuccessful()) {
            listener.onLinkEmpty();
            return;
        }
        LocalDatabase.getInstance().setGroupLink(groupId, code);
        listener.onLinkReceived(GroupLinkUtil.toUrl(code));
    }
}
