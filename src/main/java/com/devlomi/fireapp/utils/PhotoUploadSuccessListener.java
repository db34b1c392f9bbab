/*
 * Runs after a photo upload succeeds. It builds a base64 thumbnail from the local image file and
 * caches it. It then writes the download URL and the thumbnail to the current user's database
 * node. ThumbSaveListener reports that write's result through this object's callback.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

import java.util.HashMap;
import java.util.Map;

final class PhotoUploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final String imagePath;
    final UserSession.ResultCallback callback;

    PhotoUploadSuccessListener(String imagePath, UserSession.ResultCallback callback) {
        this.imagePath = imagePath;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // String.valueOf turns a null download URL into the text "null" rather than throwing.
        String path = String.valueOf(taskSnapshot.getDownloadUrl());

        Map<String, Object> map = new HashMap<>();
        String base64Encoded = ThumbnailEncoder.toBase64(ThumbnailEncoder.toThumbnail(ThumbnailEncoder.loadImage(imagePath)));
        ThumbnailCache.saveThumb(base64Encoded);

        map.put("photo", path); //User Image
        map.put("thumbImg", base64Encoded);
        FireConstants.databaseRef.child(UserSession.currentUid())
                .updateChildren(map).addOnCompleteListener(new ThumbSaveListener(this));
    }
}
