// Stand-in for Firebase Storage (not served): objects are files under the folder named by the system
// property firebase.storage.dir (default: firebase-storage in the temp folder); download URLs are file URLs.
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
