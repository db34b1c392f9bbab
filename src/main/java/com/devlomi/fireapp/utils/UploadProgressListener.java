/*
 * Turns upload snapshots into a whole percentage, records it in MediaFileUtils' progress map under
 * the key with the file name, and posts an upload progress event.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

final class UploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    final String key;
    final String fileName;

    UploadProgressListener(String key, String fileName) {
        this.key = key;
        this.fileName = fileName;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        try {
            // Multiplying by 100 before dividing keeps precision in long math: 512 of 2048 bytes
            // gives 25. A zero total throws ArithmeticException, which the catch swallows, so that
            // update is skipped.
            int progress = (int) ((100 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount());
            MediaFileUtils.putProgressInfo(key, fileName, progress);
            MediaFileUtils.postUploadProgressEvent(key, progress);
        } catch (Exception e) {

        }
    }
}
