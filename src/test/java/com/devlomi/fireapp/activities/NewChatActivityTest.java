/*
 * Robolectric tests for the screens that start a chat or call: the new-chat list with search, the
 * quick profile dialog, user details, the full-size profile photo and the new-call list. Before
 * each test the signed-in id is set to "me" and all users are removed; tests then save only the
 * users they need. Screens are built with Robolectric and clicked, and the intents recorded by the
 * shadows are checked for their target class and "uid" extra instead of being launched. The two
 * photo tests use Firebase storage and database references. They poll up to 200 times at 10 ms,
 * idling the main looper, until asynchronous work shows a result.
 */
package com.devlomi.fireapp.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.firebase.storage.StorageReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewChatActivityTest {
    /**
     * Saves a user with only an id and display name; every other field keeps its default.
     */
    private static void user(String uid, String name) {
        User user = new User();
        user.setUid(uid);
        user.setUserName(name);
        LocalDatabase.getInstance().saveUser(user);
    }

    /**
     * Shorthand for the new-chat list, laid out by the method below.
     */
    private static RecyclerView list(NewChatActivity activity) {
        return list(activity, R.id.rv_new_chat);
    }

    /** A screen's list, laid out on a phone-sized screen so its rows exist. */
    public static RecyclerView list(Activity activity, int id) {
        // Measuring and laying out at an exact 1080x1600 makes the RecyclerView create and bind
        // view holders, so findViewHolderForAdapterPosition returns rows. Callers call this again
        // after adapter changes to get a fresh layout.
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    @Before
    public void signedInWithNoContacts() {
        System.setProperty("firebase.auth.uid", "me");
        // Only User rows are deleted here.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(User.class));
    }

    @Test
    public void aContactIsFoundAndTheirChatOpened() {
        user("alice", "Alice");
        user("bob", "Bob");
        NewChatActivity activity = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        // Both saved users appear; "me" is not saved, so the count is two.
        assertEquals(2, list(activity).getAdapter().getItemCount());

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_item_search).getActionView();
        // The query "ali" leaves one row, and an empty query restores both.
        search.setQuery("ali", false);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // a row that showed Alice's photo, reused for Bob who has none, shows the default photo
        RecyclerView.ViewHolder row = list(activity).findViewHolderForAdapterPosition(0);
        ImageView photo = row.itemView.findViewById(R.id.user_photo);
        // A different drawable is set first, so the assertion proves the rebind replaced it;
        // binding position 0 again restores Alice's row before it is clicked.
        photo.setImageResource(R.drawable.ic_phone);
        list(activity).getAdapter().bindViewHolder(row, 1);
        assertEquals(R.drawable.ic_person, shadowOf(photo.getDrawable()).getCreatedFromResId());
        list(activity).getAdapter().bindViewHolder(row, 0);

        // Row 0 must be Alice, since the recorded chat intent carries "alice".
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("alice", chat.getStringExtra("uid"));

        activity.findViewById(R.id.tv_new_contact).performClick();
        // The new-contact entry starts the system contacts insert action.
        assertEquals(ContactsContract.Intents.Insert.ACTION, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.tv_new_group).performClick();
        assertEquals(NewGroupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Drains any tasks the clicks left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePhotoOpensTheQuickProfileWhichLeadsOn() {
        user("alice", "Alice");
        NewChatActivity activity = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        // A tap on the photo, not the row, opens the quick profile dialog.
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_photo).performClick();
        Intent quick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilePhotoDialog.class.getName(), quick.getComponent().getClassName());

        ProfilePhotoDialog dialog = Robolectric.buildActivity(ProfilePhotoDialog.class, quick).setup().get();
        assertEquals("Alice", ((TextView) dialog.findViewById(R.id.tv_profile_name)).getText().toString());
        // The buttons and screens are paired by index: chat, details and photo. Each must start
        // its screen with "alice" as the "uid" extra.
        int[] buttons = {R.id.btn_profile_chat, R.id.btn_profile_details, R.id.btn_profile_photo};
        Class<?>[] screens = {ChatActivity.class, UserDetailsActivity.class, ProfilePhotoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(dialog).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("alice", next.getStringExtra("uid"));
        }
    }

    @Test
    public void theDetailsShowTheUserAndMuteTheirChat() {
        user("alice", "Alice");
        // Realm objects can only be changed inside a transaction, so the phone is set within one.
        Realm.getDefaultInstance().executeTransaction(realm -> LocalDatabase.getInstance().getUser("alice").setPhone("+15550111"));
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent().putExtra("uid", "alice")).setup().get();
        assertEquals("Alice", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+15550111", ((TextView) details.findViewById(R.id.tv_phone)).getText().toString());
        details.findViewById(R.id.switch_mute).performClick();
        // Clicking the switch must store the muted flag on the user.
        assertEquals(true, LocalDatabase.getInstance().getUser("alice").isMuted());
        details.findViewById(R.id.btn_media).performClick();
        Intent media = shadowOf(details).getNextStartedActivity();
        assertEquals(MediaGalleryActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("alice", media.getStringExtra("uid"));

        details.findViewById(R.id.btn_message).performClick();
        assertEquals("alice", shadowOf(details).getNextStartedActivity().getStringExtra("uid"));
        details.findViewById(R.id.btn_call).performClick();
        // The call button starts an intent whose data is a tel: URI built from the stored phone.
        assertEquals("tel:+15550111", shadowOf(details).getNextStartedActivity().getDataString());
        TextView block = details.findViewById(R.id.btn_block);
        block.performClick();
        // Idling before reading lets the block change finish. The label must then read the unblock
        // string, and a second click must clear the flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocalDatabase.getInstance().getUser("alice").isBlocked());
        assertEquals(details.getString(R.string.unblock), block.getText().toString());
        block.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LocalDatabase.getInstance().getUser("alice").isBlocked());
    }

    @Test
    public void anotherUsersPhotoIsFetchedToShowFullSize() throws Exception {
        // A three-byte file is uploaded as "alice.jpg", and the loop waits up to about 2 s for its
        // download URL. That URL is then stored both remotely under the user's photo and on the
        // local record.
        File picture = File.createTempFile("alice", ".jpg");
        Files.write(picture.toPath(), new byte[]{7, 7, 7});
        StorageReference stored = FireConstants.imageStorage.child("alice.jpg");
        stored.putFile(Uri.fromFile(picture));
        for (int i = 0; i < 200 && !stored.getDownloadUrl().isSuccessful(); i++) Thread.sleep(10);
        String url = stored.getDownloadUrl().getResult().toString();
        FireConstants.usersRef.child("alice").child("photo").setValue(url);
        user("alice", "Alice");
        Realm.getDefaultInstance().executeTransaction(realm -> LocalDatabase.getInstance().getUser("alice").setPhoto(url));

        ProfilePhotoActivity activity = Robolectric.buildActivity(ProfilePhotoActivity.class,
                new Intent().putExtra("uid", "alice")).setup().get();
        // The screen is expected to cache the full photo as "photo-alice.jpg". The loop waits
        // until it holds all 3 bytes, idling so callbacks run.
        File full = new File(activity.getCacheDir(), "photo-alice.jpg");
        for (int i = 0; i < 200 && full.length() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, full.length());
    }

    @Test
    public void myOwnPhotoIsChanged() throws Exception {
        // The user id matches the signed-in id set in setup, and the test then uses the
        // change-photo menu item.
        user("me", "Me");
        ProfilePhotoActivity activity = Robolectric.buildActivity(ProfilePhotoActivity.class,
                new Intent().putExtra("uid", "me")).setup().get();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_change_photo, 0);
        // The picker intent is captured so a result can be fed back. That result is a file URI to
        // a real 20x20 PNG, which gives the screen decodable image data.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("new", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The loop waits until a toast appears, then expects the image-changed message.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.image_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewCallFindsAContactAndCallsThemAfterConfirming() {
        user("alice", "Alice");
        user("bob", "Bob");
        // RECORD_AUDIO is granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        NewCallActivity activity = Robolectric.buildActivity(NewCallActivity.class).setup().get();
        // This laid-out list is kept for the counts below; after the search is closed, the list is
        // laid out again so row 0's holder exists.
        RecyclerView list = list(activity, R.id.rv_new_call);
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_item_search).getActionView();
        search.setQuery("bo", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
        // The close button clears and collapses the search.
        search.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();

        list(activity, R.id.rv_new_call).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_call).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm dialog's positive button is pressed, idling lets the call start.
        // getBooleanExtra defaults to true here, so a false result proves "is_video" was set to
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("alice", call.getStringExtra("uid"));
        assertEquals(false, call.getBooleanExtra("is_video", true));
    }
}
