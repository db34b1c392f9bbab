// Stand-in for Firebase Storage (not served): objects are files under the folder named by the system
// property firebase.storage.dir (default: firebase-storage in the temp folder); download URLs are file URLs.
package com.google.firebase.storage;

import java.io.File;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask(StorageReference ref, File destination) {
        copy(ref.file(), destination);
    }

    @Override
    TaskSnapshot snapshot() {
        return new TaskSnapshot(transferred, total);
    }

    public class TaskSnapshot {
        private final long transferred;
        private final long total;

        TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }
    }
}
