/*
 * Writes every message in the default Realm as a JSON array to files/backup/messages.json. Each
 * entry keeps only id, chat, sender, type, content, timestamp and status.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.realm.Realm;

/**
 * Writes every stored message to backup/messages.json in the app's files.
 */
public class BackupWorker {
    private final Context context;

    /**
     * A null context takes the app's.
     */
    public BackupWorker(Context context) {
        // Lets callers without a context still back up.
        this.context = context != null ? context : MyApp.getAppContext();
    }

    public void backup() {
        JSONArray messages = new JSONArray();
        try {
            // Reads all messages in one query; the file holds them in the query's order.
            for (Message message : Realm.getDefaultInstance().where(Message.class).findAll()) {
                messages.put(new JSONObject()
                        .put("messageId", message.getMessageId())
                        .put("chatId", message.getChatId())
                        .put("fromId", message.getFromId())
                        .put("type", message.getType())
                        .put("content", message.getContent())
                        .put("timestamp", message.getTimestamp())
                        .put("status", message.getStatus()));
            }
            File folder = new File(context.getFilesDir(), "backup");
            // Creates the backup folder on the first backup; when it already exists nothing
            // changes.
            folder.mkdirs();
            // Each backup overwrites the previous file, and try-with-resources closes the stream
            // even when writing fails.
            try (FileOutputStream out = new FileOutputStream(new File(folder, "messages.json"))) {
                out.write(messages.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException | IOException e) {
            // JSON and file errors reach callers as one exception with the message "Backup failed"
            // and the original error passed along.
            throw new io.realm.internal.IOException("Backup failed", e);
        }
    }
}
