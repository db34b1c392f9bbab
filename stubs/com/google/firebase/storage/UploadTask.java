// Stand-in for Firebase Storage (not served): objects are files under the folder named by the system
// property firebase.storage.dir (default: firebase-storage in the temp folder); download URLs are file URLs.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference ref;

    UploadTask(StorageReference ref, File from) {
        this.ref = ref;
        copy(from, ref.file());
    }

    @Override
    TaskSnapshot snapshot() {
        return new TaskSnapshot(ref, transferred, total);
    }

    public class TaskSnapshot {
        private final StorageReference ref;
        private final long transferred;
        private final long total;

        TaskSnapshot(StorageReference ref, long transferred, long total) {
            this.ref = ref;
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }

        public StorageReference getStorage() {
            return ref;
        }

        public Uri getDownloadUrl() {
            return ref.downloadUrl();
        }
    }
}
