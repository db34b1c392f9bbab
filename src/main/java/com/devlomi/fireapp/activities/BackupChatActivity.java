/*
 * Shows a backup button and a line with the time of the last backup. That time is the
 * last-modified time of files/backup/messages.json in the app's own storage.
 */
package com.devlomi.fireapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.ayt.totokia.R;

import java.io.File;

/**
 * Backs up the chats on request (BackupClickListener), as BackupMessagesJob does every night, and
 * shows when the last backup was made.
 */
public class BackupChatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_chat);
        setTitle(R.string.backup_chats);
        findViewById(R.id.btn_backup).setOnClickListener(new BackupClickListener(this));
        // Called at start so the line is filled in before any backup is asked for.
        onBackupFinished();
    }

    void onBackupFinished() {
        // With no backup file yet the line stays empty; otherwise the file's last-modified time is
        // shown with both date and time.
        File backup = new File(new File(getFilesDir(), "backup"), "messages.json");
        ((TextView) findViewById(R.id.tv_last_backup)).setText(backup.exists()
                ? getString(R.string.last_backup, DateUtils.formatDateTime(this, backup.lastModified(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)) : "");
    }
}
