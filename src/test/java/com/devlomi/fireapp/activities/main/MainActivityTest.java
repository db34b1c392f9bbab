/*
 * Robolectric tests of the main screen's three tabs (chats, status and calls) and the screens they
 * open. Each test signs in as "me" on empty Realm tables, empty remote activity and status nodes
 * and no scheduled jobs. It then seeds data through LocalDatabase or server refs and starts
 * MainActivity, idling the main looper so posted work and database listeners run. Helpers collect
 * the visible texts of a view tree, find a view by its text, and re-bind a laid-out row to another
 * position to check that binding overwrites what a recycled row showed.
 */
package com.devlomi.fireapp.activities.main;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.CameraActivity;
import com.devlomi.fireapp.activities.ChatActivityTest;
import com.devlomi.fireapp.activities.MyStatusActivity;
import com.devlomi.fireapp.activities.NewCallActivity;
import com.devlomi.fireapp.activities.NewChatActivity;
import com.devlomi.fireapp.activities.NewChatActivityTest;
import com.devlomi.fireapp.activities.NewGroupActivity;
import com.devlomi.fireapp.activities.SplashActivity;
import com.devlomi.fireapp.activities.ViewStatusActivity;
import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.RealmGroup;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.TextStatus;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.services.SyncContactsService;
import com.devlomi.fireapp.model.realms.UserStatuses;
import com.devlomi.fireapp.services.NetworkService;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.evernote.android.job.JobManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.StorageReference;

import app.adapters.ChatsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.stream.Collectors;

import io.realm.Realm;
import kotlinx.coroutines.JobKt;
import io.realm.RealmList;
import io.realm.RealmModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every store and read goes through this shared instance, so the screens and the assertions
     * see the same data.
     */
    private final LocalDatabase db = LocalDatabase.getInstance();

    @Before
    public void signInWithEmptyStore() {
        System.setProperty("firebase.auth.uid", "me");
        System.setProperty("firebase.auth.phone", "+15550100");
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Every table these tests fill is emptied, so counts and list contents reflect only
            // the current test.
            for (Class<? extends RealmModel> table : new Class[]{Chat.class, Message.class,
                    User.class, RealmGroup.class, CallRecord.class, Status.class, UserStatuses.class}) {
                realm.delete(table);
            }
        });
        FireConstants.activityRef.removeValue();
        FireConstants.statusRef.removeValue();
        // Cancelling all jobs keeps the per-tag job counts asserted below limited to the jobs this
        // test scheduled.
        JobManager.instance().cancelAll();
        FireConstants.textStatusRef.removeValue();
    }

    private static User user(String uid, String name, String phone) {
        User user = new User();
        user.setUid(uid);
        user.setUserName(name);
        user.setPhone(phone);
        return user;
    }

    /**
     * Timestamps are stored as strings of milliseconds. Chat rows in these tests come from
     * messages saved this way; no Chat is stored directly.
     */
    private void message(String id, String chatId, String from, int type, String content, long time) {
        Message message = new Message();
        message.setMessageId(id);
        message.setChatId(chatId);
        message.setFromId(from);
        message.setType(type);
        message.setContent(content);
        message.setTimestamp(String.valueOf(time));
        db.save(message);
    }

    /** Two chats, a group, a status and a call, stored through the app's own helper. */
    private void seed() {
        // Message times step one second apart (family newest at -1 s, then bob at -2 s, then alice
        // at -3 s), which fixes the chat order checked later.
        long now = System.currentTimeMillis();
        db.saveUser(user("alice", "Alice", "+15550111"));
        db.saveUser(user("bob", "Bob", "+15550122"));
        User family = user("family", "Family", "");
        family.setGroupBool(true);
        RealmGroup group = new RealmGroup();
        group.setGroupId("family");
        // The members are read back from the database, so the group links to the stored users
        // rather than to fresh copies.
        group.setUsers(new RealmList<>(db.getUser("alice"), db.getUser("bob")));
        family.setGroup(group);
        db.saveUser(family);
        message("m1", "alice", "alice", 3, "Hi there", now - 3000);
        message("m2", "bob", "me", 1, "See you", now - 2000);
        message("m3", "family", "bob", 3, "Dinner at 8", now - 1000);
        Status status = new Status();
        status.setStatusId("s1");
        status.setType(1);
        status.setTimestamp(now - 60000);
        db.addStatus("alice", status);
        // The server holds the same status with the same timestamp as the local store.
        FireConstants.statusRef.child("alice").child("s1").child("timestamp").setValue(now - 60000);
        db.saveCall(new CallRecord("c1", db.getUser("bob"), 2, now - 120000, "+15550122", false));
    }

    private MainActivity startMain() {
        // visible() lays the lists out, so rows exist for findViewHolderForAdapterPosition and
        // getChildAt.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        return NewChatActivityTest.list(activity, id);
    }

    /** A laid-out row bound again to another position, as the list does when it recycles a row. */
    private static View rebound(RecyclerView list, int from, int to) {
        // The row must already be laid out at position from, or the holder is null. Binding it
        // directly to another position imitates recycling without scrolling.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(from);
        list.getAdapter().bindViewHolder(row, to);
        return row.itemView;
    }

    private static int photo(View row, int id) {
        // Gives the resource id the image's drawable was created from, so a photo can be compared
        // with a drawable id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews add their text, in depth-first order; index comparisons on the
        // result depend on that order. A group's own visibility is not checked, so a visible
        // TextView inside a hidden group is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View findWithText(View view, String text) {
        // Matches the first TextView whose text equals the given one, at any visibility. Returns
        // null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void launcherOpensMainScreenWithThreeTabs() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launch intent must start the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // A name for "me" makes the splash go to the main screen rather than profile setup.
        FireConstants.usersRef.child("me").child("name").setValue("Me");
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the first started service, the contact sync, by hand, since Robolectric doesn't run
        // started services itself.
        Robolectric.buildService(SyncContactsService.class, sync).create().startCommand(0, 1);
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        TabLayout tabs = startMain().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Chats", tabs.getTabAt(0).getText().toString());
        assertEquals("Status", tabs.getTabAt(1).getText().toString());
        assertEquals("Calls", tabs.getTabAt(2).getText().toString());

        // leaving the screen for good stops its status fetches
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The model comes from the same owner as the activity, so it is the instance the activity
        // uses and is cleared when the activity is destroyed.
        MainViewModel model = new ViewModelProvider(main.get(), new MainViewModelFactory()).get(MainViewModel.class);
        main.pause().stop().destroy();
        // Destroying the activity must cancel the job of the model's coroutine context.
        assertTrue(JobKt.getJob(model.getCoroutineContext()).isCancelled());
    }

    @Test
    public void tabsListWhatTheLocalDatabaseHolds() {
        seed();
        MainActivity activity = startMain();
        List<String> chats = texts(list(activity, R.id.rv_chats));
        assertTrue(chats.toString(), chats.containsAll(Arrays.asList("Family", "Dinner at 8", "Bob", "See you", "Alice", "Hi there")));
        // newest chat first, and one unread message from Alice and one in the group
        assertTrue(chats.indexOf("Family") < chats.indexOf("Bob") && chats.indexOf("Bob") < chats.indexOf("Alice"));
        // The counts: "m1" from alice and "m3" from bob in the group are unread, while "m2" was
        // sent by "me" and adds none.
        assertEquals(2, Collections.frequency(chats, "1"));

        assertTrue(texts(list(activity, R.id.rv_status)).contains("Alice"));
        assertTrue(texts(list(activity, R.id.rv_calls)).contains("Bob"));

        // a call from a number no user has shows the number and the default photo, also in a row that showed Bob
        db.saveCall(new CallRecord("c2", null, 2, System.currentTimeMillis(), "+15550199", false));
        activity = startMain();
        RecyclerView calls = list(activity, R.id.rv_calls);
        ChatActivityTest.item(calls, 1);
        ((ImageView) calls.getChildAt(1).findViewById(R.id.profile_image)).setImageResource(R.drawable.ic_phone);
        View row = rebound(calls, 1, 0);
        assertTrue(texts(row).contains("+15550199"));
        // The unknown caller's row must show the default person image, not the phone icon left on
        // the recycled row.
        assertEquals(R.drawable.ic_person, photo(row, R.id.profile_image));
    }

    @Test
    public void contactsStatusesOfTheLast24HoursAreFetchedEachWithItsDeletion() {
        long now = System.currentTimeMillis();
        db.saveUser(user("alice", "Alice", "+15550111"));
        db.saveUser(user("bob", "Bob", "+15550122"));
        // what Alice's and Bob's apps wrote when they posted their statuses
        Map<String, Object> image = new HashMap<>();
        image.put("type", 1);
        image.put("timestamp", now - 60000);
        FireConstants.statusRef.child("alice").child("s1").setValue(image);
        // The same map, re-timed 25 hours back, falls outside the 24-hour window.
        image.put("timestamp", now - 25 * 3600000L);
        FireConstants.statusRef.child("alice").child("s0").setValue(image);
        Map<String, Object> text = new HashMap<>();
        text.put("type", 3);
        text.put("timestamp", now - 30000);
        text.put("text", "Hello");
        text.put("backgroundColor", "#6A1B9A");
        text.put("fontName", "none.ttf");
        FireConstants.textStatusRef.child("bob").child("t1").setValue(text);

        MainActivity activity = startMain();
        idle();
        // Of alice's two statuses only the one-minute-old "s1" is stored; the 25-hour-old "s0" is
        // skipped.
        assertTrue(db.getStatus("s1") != null && db.getStatus("s0") == null);
        assertEquals("Hello", db.getStatus("t1").getTextStatus().getText());
        List<String> statuses = texts(list(activity, R.id.rv_status));
        assertTrue(statuses.toString(), statuses.containsAll(Arrays.asList("Alice", "Bob", "Hello")));
        // Two deletion jobs, one for each stored status ("s1" and "t1").
        assertEquals(2, JobManager.instance().getAllJobRequestsForTag("delete-status-tag").size());

        // a user whose statuses all passed their 24 hours shows the photo, not the text status of the row it reuses
        Status old = new Status();
        old.setStatusId("c0");
        old.setType(1);
        old.setTimestamp(now - 25 * 3600000L);
        db.saveUser(user("carol", "Carol", "+15550133"));
        // Carol's only status is 25 hours old, so her row has no status to show.
        db.addStatus("carol", old);
        idle();
        RecyclerView rows = list(activity, R.id.rv_status);
        ChatActivityTest.item(rows, 0);
        // Finds which of the first two rows shows bob, because the order of alice's and bob's rows
        // isn't pinned.
        int bob = texts(rows.getChildAt(0)).contains("Bob") ? 0 : 1;
        View row = rebound(rows, bob, 2);
        // After re-binding bob's row to Carol's position, the texts are exactly her name and an
        // empty string, with none of bob's text status left.
        assertEquals(Arrays.asList("Carol", ""), texts(row));
        assertEquals(View.VISIBLE, row.findViewById(R.id.profile_image).getVisibility());

        // Bob's only status is gone from the server: at the next fetch his row goes
        FireConstants.textStatusRef.child("bob").removeValue();
        // A fresh start of the main screen runs the fetch again, and the server no longer has any
        // status for bob.
        activity = startMain();
        idle();
        statuses = texts(list(activity, R.id.rv_status));
        assertTrue(statuses.toString(), statuses.contains("Alice") && !statuses.contains("Bob"));
        assertEquals(null, db.getUserStatuses("bob"));
    }

    @Test
    public void aContactsStatusesPlayInOrderAndAreMarkedSeen() {
        long now = System.currentTimeMillis();
        db.saveUser(user("bob", "Bob", "+15550122"));
        String[][] texts = {{"t1", "Morning", "#6A1B9A"}, {"t2", "Evening", "#1B5E20"}};
        for (int i = 0; i < texts.length; i++) {
            Map<String, Object> text = new HashMap<>();
            text.put("type", 3);
            // "t1" is one second older than "t2", so it plays first.
            text.put("timestamp", now - 30000 + i * 1000);
            text.put("text", texts[i][1]);
            text.put("backgroundColor", texts[i][2]);
            text.put("fontName", "none.ttf");
            FireConstants.textStatusRef.child("bob").child(texts[i][0]).setValue(text);
        }
        MainActivity activity = startMain();
        idle();
        RecyclerView rows = list(activity, R.id.rv_status);
        // Bob is the only user with statuses, so row 0 is his.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("bob", open.getStringExtra("uid"));

        ViewStatusActivity viewer =
                Robolectric.buildActivity(ViewStatusActivity.class, open).setup().get();
        TextView shown = viewer.findViewById(R.id.tv_status);
        assertEquals("Morning", shown.getText().toString());
        assertTrue(db.getStatus("t1").isSeen());
        // Showing "t1" marks it seen locally and schedules one job to report that.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("set-status-seen-tag").size());
        // a text status shows for 6 s, then the next
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals("Evening", shown.getText().toString());
        assertTrue(db.getStatus("t2").isSeen());
        viewer.findViewById(R.id.reverse).performClick();
        assertEquals("Morning", shown.getText().toString());
        viewer.findViewById(R.id.skip).performClick();
        assertEquals("Evening", shown.getText().toString());
        // after the last the viewer closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        // Another 6100 ms after the last status closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void myOwnStatusShowsHowManySawItAndIsDeleted() {
        db.saveUser(user("me", "Me", "+15550100"));
        MainActivity activity = startMain();
        TextStatus text = new TextStatus();
        text.setText("Off today");
        text.setBackgroundColor("#6A1B9A");
        Status mine = new Status();
        mine.setStatusId("m1");
        // The status is added after the main screen started, so the row must update from the
        // database change.
        mine.setType(3);
        mine.setTimestamp(System.currentTimeMillis() - 1000);
        mine.setTextStatus(text);
        db.addStatus("me", mine);
        FireConstants.statusRef.child("me").child("m1").child("type").setValue(3);
        // Alice's and Bob's apps reported they saw it
        FireConstants.statusSeenRef.child("me").child("m1").child("alice").setValue(true);
        FireConstants.statusSeenRef.child("me").child("m1").child("bob").setValue(true);
        idle();
        assertFalse(((TextView) activity.findViewById(R.id.my_status_row).findViewById(R.id.tv_last_status_time)).getText().toString().isEmpty());

        // With a status of its own, tapping "my status" opens MyStatusActivity. Without one, the
        // next test shows it opens the camera.
        activity.findViewById(R.id.my_status_row).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyStatusActivity.class.getName(), open.getComponent().getClassName());
        MyStatusActivity mineScreen =
                Robolectric.buildActivity(MyStatusActivity.class, open).setup().get();
        idle();
        RecyclerView rows = list(mineScreen, R.id.rv_my_statuses);
        assertEquals("2", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status_seen_count)).getText().toString());
        // A long click selects the status, then the first toolbar menu item is triggered; the
        // assertion below expects it to delete the status.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((Toolbar) mineScreen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(
                ((Toolbar) mineScreen.findViewById(R.id.toolbar)).getMenu().getItem(0).getItemId(), 0);
        idle();
        assertEquals(null, db.getStatus("m1"));
    }

    @Test
    public void aPhotoTakenFromMyStatusRowIsPostedAsMyStatus() throws Exception {
        MainActivity activity = startMain();
        activity.findViewById(R.id.my_status_row).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        CameraActivity shooter =
                Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        findWithText(shooter.getWindow().getDecorView(), "Shoot").performClick();
        // Hands the camera's result back to the main screen as the system would.
        shadowOf(activity).receiveResult(camera.intent, shadowOf(shooter).getResultCode(), shadowOf(shooter).getResultIntent());
        UserStatuses mine = null;
        // Posting runs off the main thread, so this polls for up to 300 × 10 ms (3 s), idling each
        // time, until "me" has statuses.
        for (int i = 0; i < 300 && (mine = db.getUserStatuses("me")) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        Status posted = mine.getFilteredStatuses().first();
        assertEquals(1, posted.getType());
        Object content = ChatActivityTest.read("statuses/me/" + posted.getStatusId() + "/content");
        // The content on the server must equal the stored content of the same status.
        assertTrue(content != null && content.equals(posted.getContent()));
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("delete-status-tag").size());
    }

    @Test
    public void switchingTabsChangesTheFabIcon() {
        MainActivity activity = startMain();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        ImageButton fab = activity.findViewById(R.id.fab);
        int[] icons = {R.drawable.ic_chat, R.drawable.ic_photo_camera, R.drawable.ic_phone};
        // Visiting 1, 2 and then 0 starts with a change away from the first tab, so every
        // assertion follows a real tab switch.
        for (int tab : new int[]{1, 2, 0}) {
            pager.setCurrentItem(tab);
            idle();
            assertEquals(icons[tab], shadowOf(fab.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void fabOpensTheNewChatOrCallScreenOfTheTabAndTheTextStatusScreen() {
        MainActivity activity = startMain();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The FAB of each tab opens the screen at the same index.
        Class<?>[] screens = {NewChatActivity.class, NewGroupActivity.class, NewCallActivity.class};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            idle();
            activity.findViewById(R.id.fab).performClick();
            assertEquals(screens[tab].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.fab_text_status).performClick();
        // The text status FAB starts its screen for a result with this request code.
        assertEquals(9145, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void selectedCallsAreDeletedAfterConfirming() {
        seed();
        MainActivity activity = startMain();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        // A long click on the first row selects it and brings up the action that contains
        // "Delete".
        list(activity, R.id.rv_calls).getChildAt(0).performLongClick();
        idle();
        findWithText(activity.getWindow().getDecorView(), "Delete").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.getCalls().size());
        // Both the database and the list must be empty after confirming.
        assertEquals(0, list(activity, R.id.rv_calls).getAdapter().getItemCount());
    }

    @Test
    public void batteryDialogOpensTheSettingsAndStaysAwayOnceDone() {
        MainActivity activity = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) findWithText(dialog.getWindow().getDecorView(), "I have turned it off")).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());

        // Clears the remembered dialog so a null below means the second start showed none.
        ShadowDialog.reset();
        startMain();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchingTheChatsTabByNameNarrowsTheList() {
        seed();
        MainActivity activity = startMain();
        MenuItem searchItem = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_search);
        searchItem.expandActionView();
        ((SearchView) searchItem.getActionView()).setQuery("ali", false);
        RecyclerView chats = list(activity, R.id.rv_chats);
        assertEquals(1, chats.getAdapter().getItemCount());
        assertTrue(texts(chats).contains("Alice"));
        chats.getChildAt(0).performLongClick();
        // The selection taken in the filtered list must point to the filtered row's chat, "alice".
        assertEquals("alice", ((ChatsAdapter) chats.getAdapter()).getSelectedMessages().get(0).getChatId());

        activity.closeSearch();
        // Closing search brings back all three chats.
        assertEquals(3, list(activity, R.id.rv_chats).getAdapter().getItemCount());
    }

    @Test
    public void afterSignInTheGroupsThisUserIsInAreFetchedAndStored() {
        // Sam's app made a group with this user in it
        Map<String, Object> info = new HashMap<>();
        info.put("name", "Hikers");
        info.put("timestamp", 1000L);
        Map<String, Object> members = new HashMap<>();
        members.put("sam", true);
        // The assertions below expect "sam", marked true, among the admins, and "me", marked
        // false, as a plain member.
        members.put("me", false);
        Map<String, Object> group = new HashMap<>();
        group.put("info", info);
        group.put("users", members);
        FireConstants.groupsRef.child("hikers").setValue(group);
        // The user's own group index on the server names the group to fetch.
        FireConstants.userGroupsRef.child("me").child("hikers").setValue(false);
        // Sam isn't known here yet: fetched, he is named in the group, and this user is in no contact list
        Map<String, Object> sam = new HashMap<>();
        sam.put("name", "Sam");
        sam.put("phone", "+15550111");
        FireConstants.usersRef.child("sam").setValue(sam);

        MainActivity activity = startMain();
        Intent started;
        // Skips started services until the NetworkService one, then runs it by hand.
        while (!(started = shadowOf(activity).getNextStartedService()).getComponent().getClassName().equals(NetworkService.class.getName())) {
        }
        Robolectric.buildService(NetworkService.class, started).create().startCommand(0, 1);
        idle();
        User hikers = db.getUser("hikers");
        assertTrue(hikers.isGroupBool());
        assertEquals("Hikers", hikers.getUserName());
        assertTrue(hikers.getGroup().getAdminsUids().contains("sam"));
        List<User> inGroup = hikers.getGroup().getUsers();
        // The fetched user "sam" is stored as a group member with the phone from his server
        // record.
        assertEquals("+15550111", inGroup.get(inGroup.indexOf(db.getUser("sam"))).getPhone());
        // "me" is stored as a group member but is not in the contact list that getUsers returns.
        assertFalse(db.getUsers().contains(db.getUser("me")));
        assertNotNull(db.getUser("me"));
        assertTrue(FirebaseMessaging.getInstance().isSubscribed("hikers"));
        // The preference records that this user's groups have been fetched.
        assertTrue(PreferenceStore.isUserGroupsFetched());
    }

    @Test
    public void selectedGroupsAreLeft() {
        seed();
        db.saveUser(user("me", "Me", "+15550100"));
        // Adds "me" to the stored group inside a transaction, since managed Realm objects can only
        // change there.
        Realm.getDefaultInstance().executeTransaction(realm -> db.getUser("family").getGroup().getUsers().add(db.getUser("me")));
        FirebaseMessaging.getInstance().subscribeToTopic("family");
        FireConstants.groupsRef.child("family").child("users").child("me").setValue(false);
        MainActivity activity = startMain();
        RecyclerView chats = list(activity, R.id.rv_chats);
        // The "family" chat has the newest message, so it is the first row.
        chats.getChildAt(0).findViewById(R.id.container_layout).performLongClick();
        idle();
        findWithText(activity.getWindow().getDecorView(), "Exit group").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(texts(list(activity, R.id.rv_chats)).contains("You left"));
        assertFalse(db.getUser("family").getGroup().isActive());
        assertFalse(FirebaseMessaging.getInstance().isSubscribed("family"));
        // Leaving writes a new last message of this type to the group chat.
        assertEquals(9999, db.getChats().where().equalTo("chatId", "family").findFirst().getLastMessage().getType());
    }

    @Test
    public void selectedChatsAreDeletedAfterConfirming() {
        seed();
        MainActivity activity = startMain();
        RecyclerView chats = list(activity, R.id.rv_chats);
        // Rows are ordered family, bob, alice, so row 1 is bob's chat.
        chats.getChildAt(1).findViewById(R.id.container_layout).performLongClick();
        assertTrue(activity.isInActionMode());

        idle();
        findWithText(activity.getWindow().getDecorView(), "Delete").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting bob's chat leaves the other two.
        assertEquals(2, db.getChats().size());
        assertFalse(db.getChats().contains(Realm.getDefaultInstance().where(Chat.class).equalTo("chatId", "bob").findFirst()));
        assertFalse(texts(list(activity, R.id.rv_chats)).contains("Bob"));
        assertFalse(activity.isInActionMode());
    }

    @Test
    public void lastMessageTicksAndVoiceNotesFollowTheReceiver() {
        seed();
        MainActivity activity = startMain();
        // A status written on the server for "m2" is copied into the stored message.
        FireConstants.messageStatRef.child("bob").child("m2").setValue(3);
        idle();
        assertEquals(3, db.getMessage("m2").getStatus());

        // A new outgoing message in bob's chat whose seen flag is then set on the server.
        message("v1", "bob", "me", 11, "voice.m4a", System.currentTimeMillis());
        idle();
        FireConstants.voiceMessageStatRef.child("bob").child("v1").setValue(true);
        idle();
        assertTrue(db.getMessage("v1").isVoiceMessageSeen());
    }

    @Test
    public void receivedMediaIsDownloadedWhenItArrives() throws Exception {
        seed();
        startMain();
        File photo = File.createTempFile("photo", ".jpg");
        // A three-byte file, so the download can be checked by its length.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        StorageReference stored = FireConstants.imageStorage.child("p.jpg");
        stored.putFile(Uri.fromFile(photo));
        String url = null;
        // Polls for up to 100 × 20 ms (2 s) for the upload's download URL.
        for (int i = 0; i < 100 && url == null; i++) {
            Thread.sleep(20);
            idle();
            url = stored.getDownloadUrl().isSuccessful() ? stored.getDownloadUrl().getResult().toString() : null;
        }
        // An incoming message carrying the URL, which the app must download on arrival.
        message("p1", "alice", "alice", 4, url, System.currentTimeMillis());
        // Polls for up to another 2 s until the message records a local path.
        for (int i = 0; i < 100 && db.getMessage("p1").getLocalPath() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(3, new File(db.getMessage("p1").getLocalPath()).length());
    }

    @Test
    public void chatRowsShowTheLastMessageByItsKind() {
        seed();
        long now = System.currentTimeMillis();
        // Each new message is one millisecond newer than the last, so it becomes the last message
        // of its chat: "m4" for alice, "m5" for bob, "m6" for family and "m7" for a new chat with
        // carol.
        message("m4", "alice", "me", 30, "", now);
        message("m5", "bob", "bob", 31, "", now + 1);
        message("m6", "family", "alice", 9999, "alice|4|", now + 2);
        db.saveUser(user("carol", "Carol", "+15550133"));
        message("m7", "carol", "carol", 19, "", now + 3);
        MainActivity activity = startMain();
        List<String> chats = texts(list(activity, R.id.rv_chats));
        assertTrue(chats.toString(), chats.containsAll(Arrays.asList(
                "You deleted this message", "This message was deleted", "Alice left", "Location")));
        // one unread each: a group event and this user's own messages don't count
        assertEquals(Arrays.asList("1", "1", "1", "1"), chats.stream().filter(t -> t.matches("[0-9]+")).collect(Collectors.toList()));
    }

    @Test
    public void chatRowShowsTypingFromTheDatabase() {
        seed();
        MainActivity activity = startMain();
        // Laying out the chat list first gives the rows that the typing update then changes.
        list(activity, R.id.rv_chats);
        // Writes the typing flag that alice's chat with "me" reads from the activity node.
        FireConstants.activityRef.child("alice").child("me").setValue(1);
        idle();
        List<String> chats = texts(list(activity, R.id.rv_chats));
        assertTrue(chats.toString(), chats.contains("typing…"));
        assertFalse(chats.contains("Hi there"));

        // Clearing the flag brings back the last message text.
        FireConstants.activityRef.child("alice").child("me").setValue(0);
        idle();
        assertTrue(texts(list(activity, R.id.rv_chats)).contains("Hi there"));
    }
}
