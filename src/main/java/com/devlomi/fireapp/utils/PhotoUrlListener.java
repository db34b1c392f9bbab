package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;

/**
 * Fetches the photo that a user or group node points to into the given file, then reports the
 * file's path. The source leaves the cache whatever the outcome.
 */
final class PhotoUrlListener implements ValueEventListener {
    final String source;
    final String filePath;
    final UserSession.StringResultCallback callback;

    PhotoUrlListener(String source, String filePath, UserSession.StringResultCallback callback) {
        this.source = source;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String url = dataSnapshot.getValue(String.class);
        // No URL at the node means nothing to fetch, and the callback is never called.
        if (url == null) {
            UserSession.requestedDownloads.remove(source);
            return;
        }
        // The source stays in requestedDownloads until the download ends, when
        // PhotoFetchedListener removes it.
        FirebaseStorage.getInstance().getReferenceFromUrl(url).getFile(new File(filePath))
                .addOnCompleteListener(new PhotoFetchedListener(source, filePath, callback));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read also frees the source, again with no callback.
        UserSession.requestedDownloads.remove(source);
    }
}
