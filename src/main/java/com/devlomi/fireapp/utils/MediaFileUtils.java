package com.devlomi.fireapp.utils;

import android.net.Uri;

import com.devlomi.fireapp.job.NetworkJobService;
import com.devlomi.fireapp.model.realms.Message;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import org.greenrobot.eventbus.EventBus;

import app.model.data.DownloadCancelledEvent;
import app.model.data.events.UploadProgressEvent;
import app.model.data.media.ProgressInfo;
import app.model.data.media.types.MessageTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Used to download and upload media files
 */
public class MediaFileUtils {


    //hashMaps used to keep track of current download and uploads
    public static HashMap<String, FileDownloadTask> downloadTasks = new HashMap<>();
    /**
     * Keyed by message id, like the other two maps. A new upload for the same id replaces the
     * stored task.
     */
    public static HashMap<String, UploadTask> uploadTasks = new HashMap<>();

    /**
     * Latest progress per message id. Each update replaces the entry, and cancels remove it.
     */
    public static HashMap<String, ProgressInfo> progressInfos = new HashMap<>();


    //cancel all downloads and uploads
    public static void cancelAllDownloads() {
        //iterate over copies since cancelling removes the keys from the maps
        for (String key : new ArrayList<>(downloadTasks.keySet())) {
            cancelDownload(key);
        }

        // Uploads are cancelled only after all downloads. Each cancel also sets message state 4.
        for (String key : new ArrayList<>(uploadTasks.keySet())) {
            cancelUpload(key);
        }
    }


    //cancel downloading given message
    public static void cancelDownloadMessage(Message message) {
        String messageId = message.getMessageId();
        // Without a running task no file is deleted, but the progress removal, state 4 and job
        // cancel below still apply.
        if (downloadTasks.containsKey(messageId)) {
            downloadTasks.get(messageId).cancel();

            //remove download task from map
            downloadTasks.remove(messageId);
            //delete downloaded file
            FileCopier.deleteFile(message.getLocalPath());
        }

        removeProgressInfo(messageId);
        //mark as cancelled
        LocalDatabase.getInstance().updateMessageState(messageId, 4);

        //cancel job if it uses adaptive download strategy
        if (MediaUtils.useJobs()) {
            NetworkJobService.cancelJob(messageId);
        }
    }

    //download given message media
    public static void downloadMedia(Message message, Callback callback) {
        //message type
        int type = message.getType();
        //remote url
        String remoteFileUrl = message.getContent();
        //message id
        String messageId = message.getMessageId();
        //filename
        String fileName = message.getRemotePath();

        //do nothing if message remote url is null or empty
        if (remoteFileUrl == null || remoteFileUrl.equals(""))
            return;

        // The empty-url return above does not call the callback. Type 14 files are named from the
        // storage key, type 10 from the storage key too, and other types use createMediaFile(type) with no
        // name.
        File file;

        //thumb messages get a thumb file
        if (type == 14) {
            String name = MediaUtils.toStorageKey(remoteFileUrl);
            file = FileUtils.getThumbFile(type, name);
        } else if (type == 10) {
            file = FileUtils.getMediaFile(type, MediaUtils.toStorageKey(remoteFileUrl));
        } else {
            //create a file with type (image,Video,document...etc)
            file = FileUtils.createMediaFile(type);
        }

        //firebaseStorageReference
        StorageReference reference = FireConstants.storage.getReferenceFromUrl(remoteFileUrl);
        //save message remote url to the DB
        saveContent(remoteFileUrl, message);

        //start downloading file and save it to file we created above
        FileDownloadTask downloadTask = reference.getFile(file);
        // The task is registered before listeners attach, so a cancel can find it while the
        // download runs.
        putDownloadTask(messageId, downloadTask);

        downloadTask.addOnProgressListener(new DownloadProgressListener(messageId, fileName)).addOnCompleteListener(new DownloadCompleteHandler(messageId, message, type, file, callback));

    }


    /**
     * put the message in downloadTasks map
     */
    private static void putDownloadTask(String messageId, FileDownloadTask task) {
        // A second download for the same id replaces the earlier task entry.
        downloadTasks.put(messageId, task);
    }


    /**
     * put the message in uploadTasks map
     */
    private static void putUploadTask(String messageId, UploadTask task) {
        uploadTasks.put(messageId, task);
    }


    /**
     * cancel uploading given message
     */
    public static void cancelUploadMessage(Message message) {
        String messageId = message.getMessageId();
        if (uploadTasks.containsKey(messageId)) {
            uploadTasks.get(messageId).cancel();

            //remove from HashMap
            uploadTasks.remove(messageId);

        }

        removeProgressInfo(messageId);


        //mark it as cancelled
        LocalDatabase.getInstance().updateMessageState(messageId, 4);


        //cancel job if it using adaptive download/upload strategy
        if (MediaUtils.useJobs()) {
            NetworkJobService.cancelJob(messageId);
        }
    }

    /**
     * uploads the given message media, or downloads it if it is not a media type
     */
    public static void uploadMedia(Message message, Callback callback) {
        //message type
        int type = message.getType();
        // Non-media types go to downloadMedia, which returns without calling the callback when the
        // content url is empty.
        if (MessageTypes.isMediaType(type)) {
            // Types 1, 16 and 18, and messages already uploaded, skip the storage upload and only
            // write the message map.
            if (type == 1 || type == 16 || type == 18 || message.isUploaded()) {
                saveToDatabase(message, callback);
            } else {
                uploadFile(message, callback);
            }

        } else {
            //else download it
            downloadMedia(message, callback);
        }


    }

    /**
     * save content url to DB
     */
    private static void saveContent(String url, Message message) {

        // If setting the content throws IllegalStateException, the database update still runs in
        // the catch, so the url is stored either way.
        try {
            message.setContent(url);
            LocalDatabase.getInstance().updateContent(message.getMessageId(), url);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LocalDatabase.getInstance().updateContent(message.getMessageId(), url);

        }


    }

    /**
     * post the upload progress  using EventBus
     */
    static void postUploadProgressEvent(String messageId, int progress) {
        EventBus.getDefault().post(new UploadProgressEvent(messageId, progress));
    }

    /**
     * Overwrites any earlier entry, so only the latest percent is kept per message.
     */
    static void putProgressInfo(String messageId, String remotePath, int progress) {
        ProgressInfo progressInfo = new ProgressInfo(progress, remotePath, messageId);
        progressInfos.put(messageId, progressInfo);
    }

    /**
     * a callback for when uploading/downloading is complete
     */
    public interface Callback {
        /**
         * called when process is complete
         */
        void onComplete(boolean result);
    }

    /**
     * notify callback that the process is complete
     */
    private static void notifyCallback(boolean result, Callback callback) {
        // A null callback is allowed, and the result is then dropped.
        if (callback != null)
            callback.onComplete(result);
    }

    /**
     * save the message map under its message id
     */
    public static void saveToDatabase(Message message, Callback callback) {
        String messageId = message.getMessageId();
        //create a map
        Map<String, Object> messageMap = message.toMap();

        // The message map is wrapped under its id. For example, id m1 gives {m1: {...message
        // fields}}.
        Map<String, Object> data = new HashMap<>();
        data.put(messageId, messageMap);

        // The reference depends on the group flag, chat id and remote path. The callback is handed
        // to MessageSavedListener.
        FireConstants.messageRef(message.isGroupMessage(), message.getChatId(), message.getRemotePath()).updateChildren(data).addOnCompleteListener(new MessageSavedListener(message, messageId, callback));

    }

    /**
     * Sends a reply typed in a notification.
     */
    public static void handleReply(Message message, Callback callback) {
        saveToDatabase(message, callback);
    }

    /**
     * Sends a stored message again, its file first when it has one.
     */
    public static void resendMessage(Message message, Callback callback) {
        uploadMedia(message, callback);
    }

    /**
     * upload file to firebase storage
     */
    private static void uploadFile(Message message, Callback callback) {

        // The local path is both the file uploaded and the input for the storage key.
        String url = message.getLocalPath();
        String messageId = message.getMessageId();
        String fileKey = MediaUtils.toStorageKey(url);
        String fileName = message.getFileName();


        //firebase storage reference
        UploadTask uploadTask = UserSession.getStorageRef(message.getType(), fileKey).putFile(Uri.fromFile(new File(url)));

        //put the task in HashMap
        putUploadTask(messageId, uploadTask);

        // The task is stored before listeners attach, so cancelUpload can reach it during the
        // upload.
        uploadTask.addOnProgressListener(new UploadProgressListener(messageId, fileName)).addOnCompleteListener(new UploadCompleteHandler(messageId, message, callback));


    }

    /**
     * called when download cancelled
     */
    static void onDownloadCancelled(String messageId) {

        // Only posts the cancel event. Unlike onUploadCancelled, this leaves the downloadTasks
        // entry in place.
        postDownloadCancelledEvent(messageId);


    }

    /**
     * called when upload cancelled
     */
    static void onUploadCancelled(String messageId) {
        // Drops the id from both task maps. Progress info is left in place.
        removeTasks(messageId);
    }

    /**
     * cancel downloading message media
     */
    public static void cancelDownload(String messageId) {
        // Same steps as cancelDownloadMessage, but the message is looked up by id and used only to
        // find the local file to delete.
        Message message = LocalDatabase.getInstance().getMessage(messageId);
        if (downloadTasks.containsKey(messageId)) {
            downloadTasks.get(messageId).cancel();

            //remove download task from map
            downloadTasks.remove(messageId);


            //delete downloaded file
            FileCopier.deleteFile(message.getLocalPath());
        }
        // Runs even without a tracked task, so any id passed in gets state 4.
        removeProgressInfo(messageId);

        //mark as cancelled
        LocalDatabase.getInstance().updateMessageState(messageId, 4);

        //cancel job if it uses adaptive download strategy
        if (MediaUtils.useJobs()) {
            NetworkJobService.cancelJob(messageId);
        }
    }

    /**
     * cancel uploading given message
     */
    public static void cancelUpload(String messageId) {
        // No local file is deleted on upload cancel, unlike cancelDownload.
        if (uploadTasks.containsKey(messageId)) {
            uploadTasks.get(messageId).cancel();

            //remove from HashMap
            uploadTasks.remove(messageId);

        }
        removeProgressInfo(messageId);

        //mark it as cancelled
        LocalDatabase.getInstance().updateMessageState(messageId, 4);


        //cancel job if it using adaptive download/upload strategy
        if (MediaUtils.useJobs()) {
            NetworkJobService.cancelJob(messageId);
        }
    }

    /**
     * post a downloadCancelEvent to inform that the message has been cancelled
     */
    private static void postDownloadCancelledEvent(String messageId) {
        EventBus.getDefault().post(new DownloadCancelledEvent(messageId));
    }

    /**
     * remove the message from the HashMaps
     */
    private static void removeTasks(String messageId) {
        // Removes the id from both maps. An id in neither map leaves them unchanged.
        if (uploadTasks.containsKey(messageId)) {
            uploadTasks.remove(messageId);
        }

        if (downloadTasks.containsKey(messageId)) {
            downloadTasks.remove(messageId);
        }
    }


    /**
     * remove the message from the Map
     */
    static void removeProgressInfo(String messageId) {
        if (progressInfos.containsKey(messageId)) {
            progressInfos.remove(messageId);
        }
    }
}
