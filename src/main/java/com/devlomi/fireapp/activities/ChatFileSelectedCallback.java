/*
 * Takes the path of a chosen file and either passes it to ChatActivity.sendFile or shows a toast
 * saying why it was refused.
 */
package com.devlomi.fireapp.activities;

import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.FileTypes;
import com.devlomi.fireapp.utils.MediaUtils;

import java.io.File;

/**
 * Checks a picked document's size and kind before it is sent.
 */
class ChatFileSelectedCallback {
    final ChatActivity activity;

    ChatFileSelectedCallback(ChatActivity activity) {
        this.activity = activity;
    }

    public void onFileSelected(String filePath) {
        // Whole kilobytes rounded down, so a 1536-byte file counts as 1 KB.
        int fileSizeInKB = Integer.parseInt(String.valueOf(new File(filePath).length() / 1024));
        String fileExtension = MediaUtils.getExtension(filePath);

        // Size is checked before type, so a file that is both too big and of an unsupported type
        // gets the size message.
        if (fileSizeInKB > ChatActivity.MAX_FILE_SIZE_KB) {
            Toast.makeText(activity, R.string.file_is_too_big, Toast.LENGTH_SHORT).show();

        } else if (FileTypes.isSupported(fileExtension)) {
            activity.sendFile(filePath);
        } else {
            Toast.makeText(activity, R.string.type_not_supported, Toast.LENGTH_SHORT).show();
        }
    }
}
