/*
 * When an earlier media step succeeds, starts a download of the same message with no callback, but
 * only for non-group messages; a failure or a group message stops here.
 */
package com.devlomi.fireapp.services;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.MediaFileUtils;

class MediaAutoDownloadListener implements MediaFileUtils.Callback {
    final NetworkService service;
    final Message message;

    MediaAutoDownloadListener(NetworkService service, Message message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void onComplete(boolean result) {
        if (result) {
            if (!message.isGroupMessage())
                MediaFileUtils.downloadMedia(message, null);
        }
    }
}
