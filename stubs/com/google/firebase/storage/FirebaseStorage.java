// Stand-in for Firebase Storage (not served): objects are files under the folder named by the system
// property firebase.storage.dir (default: firebase-storage in the temp folder); download URLs are file URLs.
package com.google.firebase.storage;

import java.io.File;

import android.net.Uri;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    File root() {
        return new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Takes a download URL that this storage gave out.
     */
    public StorageReference getReferenceFromUrl(String url) {
        String prefix = Uri.fromFile(root()).toString() + "/";
        if (!url.startsWith(prefix)) {
            throw new IllegalArgumentException("Not a URL of this storage: " + url);
        }
        return getReference(Uri.decode(url.substring(prefix.length())));
    }
}
