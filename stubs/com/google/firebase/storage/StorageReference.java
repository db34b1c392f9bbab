// Stand-in for Firebase Storage (not served): objects are files under the folder named by the system
// property firebase.storage.dir (default: firebase-storage in the temp folder); download URLs are file URLs.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new StorageReference(storage, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    File file() {
        return new File(storage.root(), path);
    }

    Uri downloadUrl() {
        return Uri.fromFile(file());
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, new File(uri.getPath()));
    }

    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(this, destination);
    }

    /**
     * A missing object makes this and delete() fail with a FileNotFoundException, where Firebase
     * Storage fails them with a StorageException.
     */
    public Task<Uri> getDownloadUrl() {
        return file().exists() ? Tasks.forResult(downloadUrl())
                : Tasks.forException(new FileNotFoundException("Object does not exist at location " + getPath()));
    }

    public Task<Void> delete() {
        return file().delete() ? Tasks.forResult(null)
                : Tasks.forException(new FileNotFoundException("Object does not exist at location " + getPath()));
    }
}
