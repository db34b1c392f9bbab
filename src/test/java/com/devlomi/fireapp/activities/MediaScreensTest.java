/*
 * Robolectric tests that drive the chat, full-screen viewer and media gallery screens against a
 * Realm store seeded before each test with one contact, Sam, and two downloaded media messages
 * backed by real temporary files. Each test builds its own activities and starts later screens
 * from the intents that earlier screens recorded rather than launching them. Tests check views,
 * adapter counts and database state, idling the main looper where work is queued. Setup wipes
 * chats, messages and users first, so rows left by another test cannot change counts such as the
 * gallery's two items.
 */
package com.devlomi.fireapp.activities;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.adapters.MediaPagerAdapter;
import app.ui.fragment.ImageFragment;
import app.ui.fragment.VideoFragment;
import io.realm.Realm;

import static com.devlomi.fireapp.activities.ChatActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    /**
     * The shared LocalDatabase singleton: setup and the helper write through it, and assertions
     * read records back through it.
     */
    private final LocalDatabase db = LocalDatabase.getInstance();

    /** Sam sent a photo and then a video, both downloaded here. */
    @Before
    public void aChatWithAPhotoAndAVideo() throws Exception {
        // The signed-in user id is set to "me" through a system property before any screen is
        // built.
        System.setProperty("firebase.auth.uid", "me");
        // All three tables are cleared in one transaction, so each test starts with only the rows
        // saved below.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(Chat.class);
            realm.delete(Message.class);
            realm.delete(User.class);
        });
        User sam = new User();
        sam.setUid("sam");
        sam.setUserName("Sam");
        db.saveUser(sam);
        // The photo is stamped earlier (1000) than the video (2000); the first test expects the
        // photo at row 0 of the chat.
        stored("photo", 4, 1000);
        // The "00:03" extra is the value the viewer test later expects in the video page's
        // total-time label.
        stored("video", 6, 2000).setExtra("00:03");
    }

    /**
     * Writes a three-byte temp file (".png" for type 4, ".mp4" for any other type) and saves a
     * message from Sam in chat "sam" pointing at it. It returns the record read back by id, so
     * callers act on the stored copy.
     */
    private Message stored(String id, int type, long time) throws Exception {
        File file = File.createTempFile(id, type == 4 ? ".png" : ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Message message = new Message();
        message.setMessageId(id);
        message.setChatId("sam");
        message.setFromId("sam");
        message.setType(type);
        message.setTimestamp(String.valueOf(time));
        message.setLocalPath(file.getPath());
        message.setDownloadUploadStat(2);
        db.saveToRealm(message);
        return db.getMessage(id);
    }

    @Test
    public void aTappedPhotoOpensFullScreenAndSwipesToTheVideo() {
        // setup() carries the chat with Sam, chosen by the "uid" extra, through create, start and
        // resume so its list rows are bound.
        ActivityController<ChatActivity> opened = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "sam")).setup();
        ChatActivity chat = opened.get();
        // Tapping the image in row 0 only records a start of the viewer; nothing is launched under
        // Robolectric.
        item(chat.findViewById(R.id.recycler_chat), 0).findViewById(R.id.img_msg).performClick();
        Intent fullscreen = shadowOf(chat).getNextStartedActivity();
        // The chat is torn down before the viewer is built from the recorded intent, so one screen
        // is live at a time.
        opened.pause().stop().destroy();
        assertEquals(FullscreenActivity.class.getName(), fullscreen.getComponent().getClassName());

        FullscreenActivity viewer = Robolectric.buildActivity(FullscreenActivity.class, fullscreen).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // Both media messages of the chat become pages, and the pager opens on the tapped photo at
        // page 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(viewer.getSupportFragmentManager().getFragments().get(0) instanceof ImageFragment);
        pager.setCurrentItem(1);
        // Idling lets the pager create and attach the video page before the fragment list is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        VideoFragment video = null;
        // Keeps the last VideoFragment found, since the manager also holds the photo's
        // ImageFragment.
        for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
            if (page instanceof VideoFragment) video = (VideoFragment) page;
        }
        assertEquals("00:03", ((TextView) video.getView().findViewById(R.id.tv_seekbar_total)).getText().toString());
        // Play must swap the thumbnail (GONE) for the video view (VISIBLE).
        video.getView().findViewById(R.id.btn_play_video).performClick();
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, video.getView().findViewById(R.id.image_thumb).getVisibility());
        // Paging back to the photo and idling must still leave the adapter with an active view.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MediaPagerAdapter) pager.getAdapter()).getActiveView() != null);
    }

    @Test
    public void aTapOnAVideoWhileSelectingOnlyTogglesIt() throws Exception {
        // A third message of type 5, stamped latest (3000); the test expects it at row 2.
        stored("mine", 5, 3000);
        ComponentName player = new ComponentName("com.example.player", "Player");
        IntentFilter plays = new IntentFilter(Intent.ACTION_VIEW, "video/*");
        plays.addCategory(Intent.CATEGORY_DEFAULT);
        plays.addDataScheme("file");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, plays);
        ActivityController<ChatActivity> opened = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "sam")).setup();
        ChatActivity chat = opened.get();
        View row = item(chat.findViewById(R.id.recycler_chat), 2);
        // The long press selects the row; the tap on its thumbnail must then only deselect it,
        // leaving the selection empty.
        row.performLongClick();
        row.findViewById(R.id.thumb_img).performClick();
        assertTrue(chat.chatAdapter.getSelectedList().isEmpty());
        assertNull(shadowOf(chat).getNextStartedActivity());
        opened.pause().stop().destroy();
    }

    @Test
    public void theGallerySelectsAndDeletesMedia() {
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, new Intent().putExtra("uid", "sam")).setup().get();
        // Sam's details screen lists both media messages.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_media)).getAdapter().getItemCount());
        details.findViewById(R.id.btn_media).performClick();
        // The gallery is built from the intent the media button recorded.
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery);
        // A long press on item 1 starts selection; two taps on item 0 select and then deselect it.
        // Selection mode stays on with only item 1 selected, which the later checks show is the
        // video.
        item(grid, 1).performLongClick();
        assertTrue(gallery.isInSelectionMode());
        item(grid, 0).performClick();
        item(grid, 0).performClick();
        assertTrue(gallery.isInSelectionMode());
        // The path is read before deleting, because the record is gone afterwards.
        String videoPath = db.getMessage("video").getLocalPath();

        ((Toolbar) gallery.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete is confirmed in the dialog, idling lets it finish. The message and its
        // file must be gone, selection mode must end, and the grid must drop to one item.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(db.getMessage("video"));
        assertFalse(new File(videoPath).exists());
        assertFalse(gallery.isInSelectionMode());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
