/*
 * Saves one message through LocalDatabase and presses the backup button. Checks the success toast,
 * then the first entry of backup/messages.json under the files directory. Also checks that the
 * last-backup label now starts with "Last backup".
 */
package com.devlomi.fireapp.activities;

import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.LocalDatabase;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackupChatActivityTest {
    @Test
    public void backingUpWritesEveryMessage() throws Exception {
        System.setProperty("firebase.auth.uid", "me");
        // Clears every stored message first, so the saved message is the only one and must be
        // entry 0.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(Message.class));
        Message message = new Message();
        message.setMessageId("m1");
        message.setChatId("sam");
        message.setFromId("sam");
        message.setType(3);
        message.setContent("keep me");
        message.setTimestamp("1000");
        LocalDatabase.getInstance().save(message);

        // The activity is built after the message is saved, so the backup sees it.
        BackupChatActivity activity = Robolectric.buildActivity(BackupChatActivity.class).setup().get();
        activity.findViewById(R.id.btn_backup).performClick();
        assertEquals(activity.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
        // The path is fixed by the test: a backup folder in the app's files directory holding
        // messages.json.
        File backup = new File(new File(activity.getFilesDir(), "backup"), "messages.json");
        JSONArray saved = new JSONArray(new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8));
        // Only content is compared, which shows the message text survives the round trip.
        assertEquals("keep me", saved.getJSONObject(0).getString("content"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_last_backup)).getText().toString().startsWith("Last backup"));
    }
}
