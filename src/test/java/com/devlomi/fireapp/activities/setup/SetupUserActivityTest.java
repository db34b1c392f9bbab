/*
 * Tests the profile setup screen against Firebase database and storage references, across four
 * photo sources: a stored default, a photo already on the user's node, a picked image, and none at
 * all. Helpers upload a generated PNG to storage, open the activity and wait until it has a photo
 * URL, type a name and press next, then read the "me" user node back once. Storage work runs on
 * its own thread, so the waits poll instead of idling the looper a single time. Each test starts
 * with no user node and no default photo entry.
 */
package com.devlomi.fireapp.activities.setup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.utils.FireConstants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetupUserActivityTest {
    @Before
    public void newUser() {
        // With the user node and the default photo entry removed, every test starts empty, and the
        // missing-default test depends on that.
        System.setProperty("firebase.auth.uid", "me");
        FireConstants.usersRef.removeValue();
        FireConstants.mainRef.child("defaultUserProfilePhoto").removeValue();
    }

    /** Waits for the storage's worker thread and the main looper, as a user waits for the screen. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with a 10 ms sleep each, about two seconds in all, then returns
        // silently on timeout and leaves the next assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A real picture, decoded as the start decodes one. */
    private static File image() throws Exception {
        // Each call writes a fresh temp file holding an 8×8 ARGB PNG at quality 100, so no two
        // uploads share a source file.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String store(String name) throws Exception {
        File file = image();
        StorageReference ref = FireConstants.storageRef.child("config").child(name);
        // The upload is not awaited directly; a successful download URL is taken as the sign that
        // it finished.
        ref.putFile(Uri.fromFile(file));
        settle(() -> ref.getDownloadUrl().isSuccessful());
        return ref.getDownloadUrl().getResult().toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> userNode() {
        // A one-element array lets the anonymous listener hand back a value; it stays null when
        // the node holds no data.
        final Object[] node = {null};
        FireConstants.usersRef.child("me").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                node[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The value is read after one idle of the main looper, so a listener not yet called leaves
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return (Map<String, Object>) node[0];
    }

    private static SetupUserActivity open() throws InterruptedException {
        SetupUserActivity activity = Robolectric.buildActivity(SetupUserActivity.class).setup().get();
        // An empty string also counts as done here, as the first test shows when there is no own
        // photo.
        settle(() -> activity.getPhotoUrl() != null);
        return activity;
    }

    private static void next(SetupUserActivity activity, String name) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_username_setup)).setText(name);
        activity.findViewById(R.id.btn_next_setup).performClick();
        // Waiting stops on either outcome: the activity finishing after a save, or a toast after a
        // failure.
        settle(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void withNoPhotoStoredTheDefaultPhotoIsTaken() throws Exception {
        String defaultPhoto = store("default.jpg");
        FireConstants.mainRef.child("defaultUserProfilePhoto").setValue(defaultPhoto);
        SetupUserActivity activity = open();
        // With no own photo, the URL is empty and the image progress bar is hidden.
        assertEquals("", activity.getPhotoUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_setup_user_img).getVisibility());

        next(activity, "Sam");
        Map<String, Object> user = userNode();
        assertEquals("Sam", user.get("name"));
        assertEquals(defaultPhoto, user.get("photo"));
        // Each download URL's path names a readable file, so equal lengths show that localPath
        // holds a copy of the default.
        assertEquals(new File(Uri.parse(defaultPhoto).getPath()).length(),
                new File((String) user.get("localPath")).length());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePhotoAlreadyStoredIsKept() throws Exception {
        String photo = store("mine.jpg");
        FireConstants.usersRef.child("me").child("photo").setValue(photo);
        SetupUserActivity activity = open();
        assertEquals(photo, activity.getPhotoUrl());

        next(activity, "Sam");
        Map<String, Object> user = userNode();
        assertEquals("Sam", user.get("name"));
        assertEquals(photo, user.get("photo"));
        // A kept photo writes no localPath, and the activity still finishes.
        assertNull(user.get("localPath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedPhotoIsUploaded() throws Exception {
        SetupUserActivity activity = open();
        File picked = image();
        activity.findViewById(R.id.user_img_setup).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file's Uri is returned just as a GET_CONTENT chooser would return it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));

        next(activity, "Sam");
        Map<String, Object> user = userNode();
        assertEquals(activity.getChoosenPhoto(), user.get("localPath"));
        String url = (String) user.get("photo");
        assertTrue(url, url.contains("/profile_images/") && url.endsWith(".jpg"));
        // The upload lands under profile_images as a .jpg with the same byte length as the picked
        // file.
        assertEquals(picked.length(), new File(Uri.parse(url).getPath()).length());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMissingDefaultPhotoReportsTheFailure() throws Exception {
        // No default photo exists now, so saving fails with a toast and writes no user node.
        SetupUserActivity activity = open();
        next(activity, "Sam");
        assertEquals(activity.getString(R.string.could_not_save_profile), ShadowToast.getTextOfLatestToast());
        assertNull(userNode());

        // a default photo gone from the storage, or a default that is not a storage URL: the
        // dialog closes on the failure too
        String gone = store("gone.jpg");
        // Deleting the stored file leaves a URL that points at nothing.
        new File(Uri.parse(gone).getPath()).delete();
        for (String defaultPhoto : new String[]{gone, "nowhere"}) {
            FireConstants.mainRef.child("defaultUserProfilePhoto").setValue(defaultPhoto);
            // The same activity is reused each round, so the toast is cleared first and the check
            // sees only this round's message.
            ShadowToast.reset();
            next(activity, "Sam");
            assertEquals(activity.getString(R.string.could_not_save_profile), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
