/*
 * Drives the chat screen and the screens around it end to end on the JVM, seeding the app's Realm
 * store and the Firebase references in FireConstants, then checking stored messages, server paths,
 * list rows, notifications, dialogs and started intents. Each test begins from twoUsers, which
 * sets the signed-in identity, wipes the local tables and several server nodes, and saves a single
 * contact, sam. Screens built through open() are kept in opened so closeScreens can tear them down
 * after the test. Incoming traffic is modelled in two steps: samSends writes a message under this
 * user's path, then deliverPush runs the messaging service for the push intent that write started.
 * Asynchronous work advances by idling the main looper; uploads, downloads and server round trips
 * that run on real time are awaited in bounded loops of short sleeps.
 */
package com.devlomi.fireapp.activities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.RemoteInput;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.job.NetworkJobService;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.receivers.HandleReplyReceiver;
import com.devlomi.fireapp.receivers.MarkAsReadReceiver;
import com.devlomi.fireapp.services.AudioService;
import com.devlomi.fireapp.services.MyFCMService;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.JobSchedulerHolder;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.StorageReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs under Robolectric's framework shadows; the voice note playback test adds
 * DeviceVisualizer through its own Config.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The app's local store, used both to seed chats, messages and users and to check what the
     * screens stored.
     */
    private final LocalDatabase db = LocalDatabase.getInstance();
    /**
     * Application context for system services (notifications, clipboard, audio, connectivity) and
     * for resource strings compared in assertions.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The order matters: identity first, then the wipe, then the contact, then an idle so
     * callbacks queued by the removals run before the test body starts.
     */
    @Before
    public void twoUsers() {
        // Tests treat "me" as the signed-in uid throughout, for example in the paths
        // messageStat/me, typingStat/me and blockedUsers/me.
        System.setProperty("firebase.auth.uid", "me");
        System.setProperty("firebase.auth.phone", "+15550100");
        // Clears the three tables in one transaction so counts such as
        // getChatMessages("sam").size() start from zero in every test.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(Chat.class);
            realm.delete(Message.class);
            realm.delete(User.class);
        });
        // Only these six nodes are removed; others written by tests, such as groups, groupLinks,
        // userGroups, users, blockedUsers and chatsRef entries, are not cleared here.
        for (String node : new String[]{"messages", "messageStat", "tokens", "typingStat", "presence", "deletedMessages"}) {
            FireConstants.mainRef.child(node).removeValue();
        }
        // sam is the only user saved at start, so makeGroup and the broadcast test, which tick row
        // 0 of the contact list, pick sam.
        User sam = new User();
        sam.setUid("sam");
        sam.setUserName("Sam");
        sam.setPhone("+15550111");
        db.saveUser(sam);
        idle();
    }

    /**
     * idle runs the main-looper tasks that are due now without moving the clock; tests that need
     * delayed tasks use idleFor with a duration instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in server holds at a path. */
    public static Object read(String path) {
        // A one-element array lets the anonymous listener hand back its result, since the inner
        // class can only capture effectively final locals; the method returns null when the path
        // holds nothing, when onCancelled fires, or when no callback has come by the time idle
        // returns.
        final Object[] value = {null};
        // A single-value listener fires once and detaches itself, so repeated reads leave no
        // listeners behind.
        FireConstants.mainRef.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Firebase hands back plain Java types: whole numbers arrive as Long and objects
                // as Map, which is why assertions compare with 2L or 3L and cast to Map.
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The callback is delivered on the main looper, so this idle is what fills value[0] before
        // the return.
        idle();
        return value[0];
    }

    private final List<ActivityController<ChatActivity>> opened = new ArrayList<>();

    /**
     * setup() walks the activity through create, start, postCreate, resume and visible with uid
     * "sam" as its extra; the idle after it lets the listeners attached during those steps deliver
     * their first data.
     */
    private ActivityController<ChatActivity> open() {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("uid", "sam")).setup();
        opened.add(controller);
        idle();
        return controller;
    }

    /**
     * Screens are paused, stopped and destroyed in lifecycle order, and the final idle lets
     * teardown callbacks run before the next test's setup wipes the data they touch.
     */
    @After
    public void closeScreens() {
        for (ActivityController<ChatActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        idle();
    }

    /**
     * setText goes through the field's text watchers as typing would, which is what the
     * typing-status test relies on.
     */
    private static void type(ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_message)).setText(text);
    }

    /**
     * Row at an adapter position of the open chat's message list, laid out by item.
     */
    private static View row(ChatActivity activity, int position) {
        return item(activity.findViewById(R.id.recycler_chat), position);
    }

    /** A list's row, once the list is laid out on a phone-sized screen. */
    public static View item(RecyclerView list, int position) {
        // Views in the test environment get no size until measured, so the list is measured and
        // laid out at exactly 1080 by 1920 pixels to create holders for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position outside the laid-out window has no holder, so this returns null's itemView
        // and throws a NullPointerException; the day-header test scrolls first for that reason.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A message to this user as Sam's app writes it. */
    private static Map<String, Object> fromSam(String id, int type, String content) {
        // Keys are the message fields as stored on the server; callers pass type 1 with a text, 2
        // with a download URL, 16 with a contact name and 18 with a place name, and add extra keys
        // such as thumbnail, contacts or location afterwards.
        Map<String, Object> message = new HashMap<>();
        message.put("messageId", id);
        message.put("type", type);
        message.put("content", content);
        // The timestamp is a string of the current milliseconds, matching Message.setTimestamp,
        // which takes a String elsewhere in these tests.
        message.put("timestamp", String.valueOf(System.currentTimeMillis()));
        message.put("fromId", "sam");
        message.put("toId", "me");
        message.put("fromPhone", "+15550111");
        message.put("isGroup", false);
        return message;
    }

    /** Sam's app sends this user a message; the server relays it to this device. */
    private static void samSends(Map<String, Object> message) {
        // Writes the map under this user's direct-message path, keyed by its messageId; callers
        // then idle and, where a push is expected, call deliverPush.
        FireConstants.messageRef(false, "me", null).child((String) message.get("messageId")).setValue(message);
    }

    /** Sam's app sends this user a text. */
    private void samWrites(String id, String text) {
        // A text goes as type 1; aReceivedTextIsStoredNotifiedAndReportedDelivered shows it is
        // stored locally with type 3.
        samSends(fromSam(id, 1, text));
    }

    /** As the system would: runs the push the server relayed to this app's messaging service. */
    private void deliverPush() {
        // getNextStartedService pops the oldest intent a service was started with; the two asserts
        // fail with a clear message when no push came or when it is for another service.
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no push reached the app", push);
        assertEquals(MyFCMService.class.getName(), push.getComponent().getClassName());
        // The service is built with the push intent and its onStartCommand run with flags 0 and
        // start id 1; the idle lets the Realm writes and listeners it triggers finish.
        Robolectric.buildService(MyFCMService.class, push).create().startCommand(0, 1);
        idle();
    }

    /**
     * Covers the send button with empty and blank input, a real text through the button, and a
     * text through the keyboard's send action.
     */
    @Test
    public void aTypedTextIsSentAndReachesTheServer() {
        ChatActivity activity = open().get();
        // The first two clicks, on an empty field and on three spaces, must both store nothing;
        // the count check after them covers both.
        activity.findViewById(R.id.record_button).performClick();
        type(activity, "   ");
        activity.findViewById(R.id.record_button).performClick();
        assertEquals(0, db.getChatMessages("sam").size());

        // A non-blank text is stored, the field is cleared, status is 1, the text shows in row 0
        // and the chat's last message points to it.
        type(activity, "Hi Sam");
        activity.findViewById(R.id.record_button).performClick();
        idle();
        Message sent = db.getChatMessages("sam").first();
        assertEquals("Hi Sam", sent.getContent());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_message)).getText().toString());
        assertEquals(1, sent.getStatus());
        assertEquals("Hi Sam", ((TextView) row(activity, 0).findViewById(R.id.tv_message_content)).getText().toString());
        // The sender writes to messages/<receiver uid>/<message id>, so sam's copy sits under
        // messages/sam with fromId "me".
        Map<?, ?> onServer = (Map<?, ?>) read("messages/sam/" + sent.getMessageId());
        assertEquals("Hi Sam", onServer.get("content"));
        assertEquals("me", onServer.get("fromId"));
        assertEquals(sent.getMessageId(), db.getChats().first().getLastMessage().getMessageId());

        // IME_ACTION_SEND on the field sends the same way the button does; the new text lands last
        // in the chat.
        type(activity, "And again");
        ((EditText) activity.findViewById(R.id.et_message)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals("And again", db.getChatMessages("sam").last().getContent());
    }

    /**
     * Checks that the status sam's side writes under messageStat/sam/<id> is copied into the
     * stored message and into its tick icon.
     */
    @Test
    public void theTicksFollowWhatTheReceiverReports() {
        ChatActivity activity = open().get();
        type(activity, "Hi Sam");
        activity.findViewById(R.id.record_button).performClick();
        idle();
        Message sent = db.getChatMessages("sam").first();
        ImageView tick = row(activity, 0).findViewById(R.id.message_stat_img);
        // Right after sending, status 1 shows ic_check.
        assertEquals(R.drawable.ic_check, shadowOf(tick.getDrawable()).getCreatedFromResId());

        // sent is a managed Realm object, so after each idle its status reflects the write without
        // a fresh query: 2, then 3.
        FireConstants.messageStatRef.child("sam").child(sent.getMessageId()).setValue(2);
        idle();
        assertEquals(2, sent.getStatus());
        FireConstants.messageStatRef.child("sam").child(sent.getMessageId()).setValue(3);
        idle();
        assertEquals(3, sent.getStatus());
        // The row is fetched again because rebinding can replace the ImageView the earlier lookup
        // returned.
        tick = row(activity, 0).findViewById(R.id.message_stat_img);
        assertEquals(R.drawable.ic_check_read, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    /**
     * First with no chat open: the message is stored, counted unread, reported with status 2 and
     * notified; then with the chat open, both messages end at status 3 and no further notification
     * appears.
     */
    @Test
    public void aReceivedTextIsStoredNotifiedAndReportedDelivered() {
        // Publishes this device's instance token at tokens/me before sam writes, as the tests do
        // before each expected push.
        FireConstants.tokensRef.child("me").setValue(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        samWrites("m1", "Hello from Sam");
        idle();
        deliverPush();

        Message received = db.getMessage("m1");
        // Stored with type 3 although it was sent with type 1, under chat id "sam" taken from the
        // sender.
        assertEquals(3, received.getType());
        assertEquals("sam", received.getChatId());
        assertEquals(1, db.getChats().first().getUnReadCount());
        // This device reports status 2 for m1 at messageStat/me/m1; read returns it as a Long.
        assertEquals(2L, read("messageStat/me/m1"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are looked up by the chat id's hashCode, "sam".hashCode(), as their id.
        Notification notification = shadowOf(manager).getNotification("sam".hashCode());
        assertEquals("Sam", shadowOf(notification).getContentTitle().toString());
        assertEquals("Hello from Sam", shadowOf(notification).getContentText().toString());

        // with the chat open, the message shows there and is read at once, with no notification
        ChatActivity activity = open().get();
        // m2 arrives while the chat screen opened just above is still resumed.
        samWrites("m2", "Are you there?");
        idle();
        deliverPush();
        // Advances the clock 200 ms so work posted with a delay runs, not only work due now; a
        // plain idle would leave it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3L, read("messageStat/me/m2"));
        // Opening the chat also moves the earlier m1 to status 3 and zeroes the unread count.
        assertEquals(3L, read("messageStat/me/m1"));
        assertEquals(0, db.getChats().first().getUnReadCount());
        assertEquals("Are you there?", ((TextView) row(activity, 1).findViewById(R.id.tv_message_content)).getText().toString());
        // One notification remains, the one raised for m1 before the chat opened; m2 adds none.
        assertEquals(1, shadowOf(manager).size());
    }

    /**
     * Checks the toolbar status line for sam's presence and typing, then this user's own typing
     * state on the server.
     */
    @Test
    public void typingAndPresenceGoBothWays() {
        // Presence holds the string "Online" for online and a millisecond time for last seen; the
        // test uses a time one hour back to get the "last seen" text.
        FireConstants.presenceRef.child("sam").setValue("Online");
        ChatActivity activity = open().get();
        TextView status = activity.findViewById(R.id.tv_toolbar_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(activity.getString(R.string.online), status.getText().toString());
        long lastSeen = System.currentTimeMillis() - 60 * 60 * 1000;
        FireConstants.presenceRef.child("sam").setValue(lastSeen);
        idle();
        assertTrue(status.getText().toString().startsWith("last seen"));

        // Setting sam's state toward this user to 1 shows the typing text; 0 brings the last-seen
        // text back.
        FireConstants.activityRef.child("sam").child("me").setValue(1);
        idle();
        assertEquals(activity.getString(R.string.typing), status.getText().toString());
        FireConstants.activityRef.child("sam").child("me").setValue(0);
        idle();
        assertTrue(status.getText().toString().startsWith("last seen"));

        // This user's own state is written to typingStat/me/sam: 1 after typing a character, 0
        // once the field is empty.
        type(activity, "H");
        idle();
        assertEquals(1L, read("typingStat/me/sam"));
        type(activity, "");
        idle();
        assertEquals(0L, read("typingStat/me/sam"));
    }

    /**
     * Checks sticky day headers on the chat adapter and the scroll-down button's visibility at the
     * top and bottom of the list.
     */
    @Test
    public void dayHeadersAndTheScrollButton() {
        long today = System.currentTimeMillis();
        long yesterday = today - 24 * 60 * 60 * 1000;
        // Builds 31 messages: m0 to m29 dated yesterday, each a millisecond apart to keep their
        // order, and m30 at today; positions 0 to 29 are yesterday's group and 30 is today's, with
        // m29 stored as type 15 and the rest as 3.
        for (int i = 0; i < 31; i++) {
            Message message = new Message();
            message.setMessageId("m" + i);
            message.setChatId("sam");
            message.setFromId("sam");
            message.setType(i == 29 ? 15 : 3);
            message.setContent("Message " + i);
            message.setTimestamp(String.valueOf(i < 30 ? yesterday + i : today));
            db.save(message);
        }
        ChatActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.recycler_chat);
        // Laying out up to row 30 makes the list ready before header holders are created from the
        // adapter's sticky-header methods.
        row(activity, 30);
        // The header holder is created and bound by calling the adapter directly, then rebound for
        // position 30 to read today's label.
        RecyclerView.ViewHolder header = activity.chatAdapter.onCreateHeaderViewHolder(list);
        activity.chatAdapter.onBindHeaderViewHolder(header, 0);
        assertEquals(activity.getString(R.string.yesterday), ((TextView) header.itemView.findViewById(R.id.tv_day)).getText().toString());
        assertEquals(0, activity.chatAdapter.getHeaderId(1));
        activity.chatAdapter.onBindHeaderViewHolder(header, 30);
        assertEquals(activity.getString(R.string.today), ((TextView) header.itemView.findViewById(R.id.tv_day)).getText().toString());

        View fab = activity.findViewById(R.id.fab_scroll_down);
        // Scrolls to the top, lays out, then hands an idle scroll state to a new
        // ChatScrollListener directly; the button shows away from the bottom.
        list.scrollToPosition(0);
        row(activity, 0);
        new ChatScrollListener(activity).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Clicking the button and laying out around row 30 brings the list to the bottom, where
        // the same call hides the button.
        fab.performClick();
        row(activity, 30);
        new ChatScrollListener(activity).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertTrue(fab.getVisibility() != View.VISIBLE);
    }

    /**
     * Both notification actions are driven by calling the receivers directly: mark-as-read sets
     * status 3, zeroes the unread count and removes the notification; an inline reply sends the
     * typed text.
     */
    @Test
    public void aNotificationIsAnsweredOrMarkedRead() {
        FireConstants.tokensRef.child("me").setValue(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        samWrites("m1", "Lunch?");
        idle();
        deliverPush();

        // The action and extra names are literals here and must equal what the receivers read.
        Intent markAsRead = new Intent("intent-action-mark-as-read").putExtra("extra-chat-id", "sam");
        // onReceive is called with the application context, with no broadcast dispatch in between.
        new MarkAsReadReceiver().onReceive(app, markAsRead);
        idle();
        assertEquals(3L, read("messageStat/me/m1"));
        assertEquals(0, db.getChats().first().getUnReadCount());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification under "sam".hashCode() is gone after the mark-as-read.
        assertNull(shadowOf(manager).getNotification("sam".hashCode()));

        // The reply intent carries the chat both as "uid" and as "extra-chat-id".
        Intent reply = new Intent("intent-action-handle-reply").putExtra("uid", "sam").putExtra("extra-chat-id", "sam");
        Bundle typed = new Bundle();
        typed.putCharSequence("KEY_TEXT_REPLY", "Yes!");
        // addResultsToIntent stores the text under "KEY_TEXT_REPLY" the way the system does for a
        // notification's inline reply, so the receiver reads it as typed text.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("KEY_TEXT_REPLY").build()}, reply, typed);
        new HandleReplyReceiver().onReceive(app, reply);
        idle();
        // The reply is stored last in sam's chat and written under messages/sam with the same
        // text.
        Message answer = db.getChatMessages("sam").last();
        assertEquals("Yes!", answer.getContent());
        assertEquals("Yes!", ((Map<?, ?>) read("messages/sam/" + answer.getMessageId())).get("content"));
    }

    /**
     * performIdentifierAction runs the toolbar item's handler as a tap would; the idle lets any
     * server write it starts finish.
     */
    private static void menu(ChatActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * findItem returns null for an id not in the current menu, so asking about an absent item
     * throws.
     */
    private static boolean offered(ChatActivity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible();
    }

    /**
     * Latest dialog shown anywhere in the app; a dialog of another class fails the cast.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types and taps the send button, then idles so the message is stored and written before the
     * caller checks.
     */
    private static void send(ChatActivity activity, String text) {
        type(activity, text);
        activity.findViewById(R.id.record_button).performClick();
        idle();
    }

    /** Types the text the open dialog asks for, and confirms it. */
    private static void answer(String text) {
        // Works only for dialogs built with a custom view whose first child is the EditText;
        // setView places that view in the appcompat custom frame looked up here.
        AlertDialog asked = dialog();
        EditText input = (EditText) ((ViewGroup) asked.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        input.setText(text);
        // Confirms with the positive button and idles for the work the answer starts.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** On the user list the activity opened for a result, this user is ticked and the choice handed back. */
    private void choose(Activity opener, Class<? extends ForwardActivity> screen, String uid) {
        // Takes the most recent request the opener made for a result and builds the picking screen
        // from that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(opener).getNextStartedActivityForResult();
        ForwardActivity list = Robolectric.buildActivity(screen, pick.intent).setup().get();
        RecyclerView users = list.findViewById(R.id.rv_forward);
        // The row is found by the user's index in the adapter's data; a user missing from the list
        // gives index -1 and item throws.
        item(users, ((RealmRecyclerViewAdapter<User, ?>) users.getAdapter()).getData().indexOf(db.getUser(uid))).performClick();
        list.findViewById(R.id.fab_send).performClick();
        // Passing the original intent back lets receiveResult match it to the opener's request
        // code before calling onActivityResult with the picker's code and data.
        shadowOf(opener).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    /** The screen an activity opens once the server has answered. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Polls up to 300 times with a 10 ms sleep and an idle each, about three seconds, because
        // the answer comes on real time and idle alone never produces it; returns null if nothing
        // started.
        Intent next = null;
        for (int i = 0; i < 300 && (next = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return next;
    }

    /**
     * A broadcast list is made from MainActivity's menu with one member, sam; text sent to it
     * lands in sam's own message path as a single copy.
     */
    @Test
    public void aBroadcastListSendsEachMemberTheirOwnCopy() throws Exception {
        // MainActivity is not in opened, so this test destroys it itself once the list exists.
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        // The menu item starts NewGroupActivity, and its intent is used to build that screen.
        shadowOf(main.get()).clickMenuItem(R.id.menu_item_new_broadcast);
        NewGroupActivity screen = Robolectric.buildActivity(NewGroupActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Row 0 is sam, the only user, and "News" is the name typed into the dialog that follows.
        item(screen.findViewById(R.id.rv_forward), 0).performClick();
        screen.findViewById(R.id.fab_send).performClick();
        answer("News");
        // The started chat intent carries the new list's uid, which is stored locally as a
        // broadcast user.
        Intent chat = nextStarted(screen);
        assertTrue(db.getUser(chat.getStringExtra("uid")).isBroadcastBool());
        main.pause().stop().destroy();

        // The list's chat is registered in opened so @After destroys it.
        ActivityController<ChatActivity> list = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        opened.add(list);
        send(list.get(), "to all");
        // Exactly one message sits under messages/sam after a single send to the list.
        assertEquals(1, ((Map<?, ?>) read("messages/sam")).size());
    }

    /**
     * Opens the username lookup from the chat menu and confirms the given name in its dialog.
     */
    private static void lookUp(ChatActivity activity, String username) {
        menu(activity, R.id.menu_item_username);
        answer(username);
    }

    /**
     * On the server, the creator is stored as true under users and the member as false, and the
     * member's userGroups entry is false; the admin test shows true going with the admin tag.
     */
    @Test
    public void aGroupIsMadeOfTheChosenContactsWithTheDefaultPhoto() throws Exception {
        String groupId = makeGroup("Friends");
        User group = db.getUser(groupId);
        assertTrue(group.isGroupBool());
        assertEquals("Friends", group.getUserName());
        assertEquals("Friends", read("groups/" + groupId + "/info/name"));
        assertEquals(false, read("groups/" + groupId + "/users/sam"));
        assertEquals(true, read("groups/" + groupId + "/users/me"));
        assertEquals(false, read("userGroups/sam/" + groupId));
    }

    /**
     * A 20 by 20 ARGB bitmap written as PNG into a temp file; try-with-resources closes the stream
     * before the path is used.
     */
    private static File png() throws IOException {
        File picture = File.createTempFile("group", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** This user makes a group of the first contact listed, Sam, through the new group screen. */
    private String makeGroup(String name) throws Exception {
        // Uploads a PNG to config/group.png and puts its download URL in
        // config/defaultGroupProfilePhoto before the new group screen opens.
        StorageReference stored = FireConstants.storageRef.child("config").child("group.png");
        stored.putFile(Uri.fromFile(png()));
        // Waits up to 200 rounds of 10 ms for the upload to make a download URL available.
        for (int i = 0; i < 200 && !stored.getDownloadUrl().isSuccessful(); i++) Thread.sleep(10);
        FireConstants.configRef.child("defaultGroupProfilePhoto").setValue(stored.getDownloadUrl().getResult().toString());

        // Built without an intent: a plain new group, where the broadcast test passes
        // MainActivity's intent.
        NewGroupActivity screen = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        // Ticking row 0, sam, adds one entry to the selected-users strip, checked before
        // confirming.
        item(screen.findViewById(R.id.rv_forward), 0).performClick();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_selected_users)).getAdapter().getItemCount());
        screen.findViewById(R.id.fab_send).performClick();
        answer(name);
        Intent chat = nextStarted(screen);
        // The new group screen finishes itself once the group's chat is started; the uid extra of
        // that chat intent is the group id returned.
        assertTrue(screen.isFinishing());
        return chat.getStringExtra("uid");
    }

    /**
     * A group message from sam shows sam's name in its row, and a group event stored after it
     * shows as the next row with its own text.
     */
    @Test
    public void aGroupShowsWhoWroteEachMessageAndItsEventsAsRows() throws Exception {
        String groupId = makeGroup("Friends");
        // Same shape as fromSam except toId is the group id and isGroup is true.
        Map<String, Object> message = new HashMap<>();
        message.put("messageId", "g1");
        message.put("type", 1);
        message.put("content", "hello all");
        message.put("timestamp", String.valueOf(System.currentTimeMillis()));
        message.put("fromId", "sam");
        message.put("toId", groupId);
        message.put("fromPhone", "+15550111");
        message.put("isGroup", true);
        // messageRef(true, groupId, null) is the group's path, where fromSam's messages use this
        // user's own path.
        FireConstants.messageRef(true, groupId, null).child("g1").setValue(message);
        idle();
        deliverPush();
        // The event made here is expected to render as group_event_left with Sam's name in row 1.
        new GroupEvent("sam", 4, null).createGroupEvent(groupId, null);

        // Opened by hand with the group's uid and added to opened for teardown.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", groupId)).setup();
        opened.add(chat);
        idle();
        // Row 0 names its sender in tv_username_group.
        assertEquals("Sam", ((TextView) row(chat.get(), 0).findViewById(R.id.tv_username_group)).getText().toString());
        assertEquals(app.getString(R.string.group_event_left, "Sam"),
                ((TextView) row(chat.get(), 1).findViewById(R.id.tv_group_event)).getText().toString());
    }

    /**
     * The group details screen opens the share screen, whose link maps to the group under
     * groupLinks; the link is copied, shared, sent into a chat and then reset to a new code.
     */
    @Test
    public void aGroupsInviteLinkIsMadeCopiedSharedAndReset() throws Exception {
        String groupId = makeGroup("Friends");
        // The invite button starts ShareGroupLinkActivity, built from the intent it started.
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, new Intent().putExtra("uid", groupId)).setup().get();
        details.findViewById(R.id.btn_invite_link).performClick();
        ShareGroupLinkActivity share = Robolectric.buildActivity(ShareGroupLinkActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        idle();
        // The link is invite_link_prefix followed by a code; the code alone is the key under
        // groupLinks that holds the group id.
        String prefix = app.getString(R.string.invite_link_prefix);
        String link = ((TextView) share.findViewById(R.id.tv_link)).getText().toString();
        assertEquals(groupId, read("groupLinks/" + link.substring(prefix.length())));

        // Copy puts the whole link text as the clipboard's primary clip.
        share.findViewById(R.id.btn_copy_link).performClick();
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // Share starts a chooser whose wrapped intent carries the link as EXTRA_TEXT.
        share.findViewById(R.id.btn_share_link).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // sent in a chat: the picked chat gets the link as a text
        share.findViewById(R.id.btn_send_link).performClick();
        // The send button opens ForwardActivity for a result; choosing sam puts the link in sam's
        // chat as the last message.
        choose(share, ForwardActivity.class, "sam");
        assertEquals(link, db.getChatMessages("sam").last().getContent());

        // Reset writes a new code pointing to the group and removes the old one, so reading the
        // old code returns null.
        share.findViewById(R.id.btn_reset_link).performClick();
        idle();
        String fresh = ((TextView) share.findViewById(R.id.tv_link)).getText().toString();
        assertEquals(groupId, read("groupLinks/" + fresh.substring(prefix.length())));
        assertNull(read("groupLinks/" + link.substring(prefix.length())));
    }

    /**
     * A hand-built group is opened through its invite link three times: banned, shown and joined,
     * then already a member.
     */
    @Test
    public void anInviteLinkPreviewsTheGroupAndJoinsIt() {
        // The group node is written directly with info and users, so nothing depends on makeGroup.
        Map<String, Object> info = new HashMap<>();
        info.put("name", "Hikers");
        info.put("createdBy", "sam");
        info.put("timestamp", 1000L);
        Map<String, Object> group = new HashMap<>();
        group.put("info", info);
        // seven members: the preview looks six of them up
        Map<String, Object> members = new HashMap<>();
        // Each member is marked true; all but sam are saved locally, since twoUsers already saved
        // sam.
        for (String uid : new String[]{"sam", "u1", "u2", "u3", "u4", "u5", "u6"}) {
            members.put(uid, true);
            User member = new User();
            member.setUid(uid);
            member.setUserName(uid);
            if (!uid.equals("sam")) db.saveUser(member);
        }
        group.put("users", members);
        FireConstants.groupsRef.child("hikers").setValue(group);
        // groupLinks/c0de points to the group, and the link intent is a VIEW of the prefix plus
        // that code.
        FireConstants.mainRef.child("groupLinks").child("c0de").setValue("hikers");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.invite_link_prefix) + "c0de"));

        // banned from it: told so, and nothing opens
        FireConstants.chatsRef.child("hikers").child("me").setValue(true);
        // A chatsRef entry hikers/me set to true makes the screen show banned_from_group and
        // finish; the entry is removed before the next attempt.
        AcceptInviteLink banned = Robolectric.buildActivity(AcceptInviteLink.class, link).setup().get();
        idle();
        assertEquals(app.getString(R.string.banned_from_group), ShadowToast.getTextOfLatestToast());
        assertTrue(banned.isFinishing());
        FireConstants.chatsRef.child("hikers").removeValue();

        AcceptInviteLink accept = Robolectric.buildActivity(AcceptInviteLink.class, link).setup().get();
        idle();
        // The preview is the screen's first fragment, a DialogFragment whose view holds the group
        // name and join button.
        View sheet = ((DialogFragment) accept.getSupportFragmentManager().getFragments().get(0)).getView();
        assertEquals("Hikers", ((TextView) sheet.findViewById(R.id.tv_group_name)).getText().toString());
        // Joining starts the group's chat, adds this user as false under users and saves the group
        // locally as a group.
        sheet.findViewById(R.id.btn_join_group).performClick();
        idle();
        assertEquals("hikers", shadowOf(accept).getNextStartedActivity().getStringExtra("uid"));
        assertEquals(false, read("groups/hikers/users/me"));
        assertTrue(db.getUser("hikers").isGroupBool());

        // already in it: its chat opens at once
        AcceptInviteLink again = Robolectric.buildActivity(AcceptInviteLink.class, link).setup().get();
        idle();
        // On the third opening this user is already a member, so the group's chat starts directly.
        assertEquals("hikers", shadowOf(again).getNextStartedActivity().getStringExtra("uid"));
    }

    /**
     * Covers the admin actions on a group made by this user: adding a member, making them admin,
     * removing another, renaming, the admins-only switch and its queued job, the switch going back
     * when offline, and changing the group photo.
     */
    @Test
    public void aGroupsAdminAddsRemovesRenamesAndLetsOnlyAdminsWrite() throws Exception {
        String groupId = makeGroup("Friends");
        // ann exists only locally, which is enough for the add-participants picker.
        User ann = new User();
        ann.setUid("ann");
        ann.setUserName("Ann");
        db.saveUser(ann);
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, new Intent().putExtra("uid", groupId)).setup().get();
        RecyclerView members = details.findViewById(R.id.rv_participants);
        // Two members at first: this user and sam.
        assertEquals(2, members.getAdapter().getItemCount());

        // NewGroupActivity doubles as the picker for adding members; choosing ann adds her as
        // false on the server and a third row here.
        details.findViewById(R.id.btn_add_participants).performClick();
        choose(details, NewGroupActivity.class, "ann");
        assertEquals(false, read("groups/" + groupId + "/users/ann"));
        assertEquals(3, members.getAdapter().getItemCount());

        // The row index comes from the group's stored user list, on the assumption that
        // rv_participants lists members in the same order.
        int annRowInGroup = db.getUser(groupId).getGroup().getUsers().indexOf(db.getUser("ann"));
        item(members, annRowInGroup).performLongClick();
        // A long click opens the member dialog; its neutral button makes ann admin, setting true
        // on the server and showing her admin tag.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(true, read("groups/" + groupId + "/users/ann"));
        assertEquals(View.VISIBLE, item(members, annRowInGroup).findViewById(R.id.tv_group_admin_tag).getVisibility());

        // The positive button of the same dialog for sam removes sam: the server entry is gone and
        // two rows remain.
        int samRow = db.getUser(groupId).getGroup().getUsers().indexOf(db.getUser("sam"));
        item(members, samRow).performLongClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(read("groups/" + groupId + "/users/sam"));
        assertEquals(2, members.getAdapter().getItemCount());

        // Renaming goes through a text dialog; the new name reaches info/name and the details
        // title.
        details.findViewById(R.id.btn_rename_group).performClick();
        answer("Best friends");
        assertEquals("Best friends", read("groups/" + groupId + "/info/name"));
        assertEquals("Best friends", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());

        // Turning the switch on writes onlyAdminsCanPost on the server and locally and appends a
        // type 9999 message to the group's chat.
        Switch onlyAdmins = details.findViewById(R.id.switch_only_admins);
        onlyAdmins.performClick();
        idle();
        assertEquals(true, read("groups/" + groupId + "/info/onlyAdminsCanPost"));
        assertTrue(db.getUser(groupId).getGroup().isOnlyAdminsCanPost());
        assertEquals(9999, db.getChatMessages(groupId).last().getType());
        // the event waits for the network as a job; run, it reaches the other members
        JobInfo queued = null;
        // Scans the pending jobs for the one whose "action-type" extra is
        // "intent-action-update-group", keeping the last one that matches; with none, queued stays
        // null and the next line throws.
        for (JobInfo job : JobSchedulerHolder.getJobScheduler().getAllPendingJobs()) {
            if ("intent-action-update-group".equals(job.getExtras().getString("action-type"))) queued = job;
        }
        // Runs the job by calling onStartJob directly with parameters that carry only its id and
        // extras; every other argument is null or false.
        Robolectric.buildService(NetworkJobService.class).create().get().onStartJob(new JobParameters(
                null, null, queued.getId(), queued.getExtras(), null, null, 0, false, false, false, null, null, null));
        idle();
        // After the job, the group's groupMessages node holds an entry whose text contains
        // "me|5|".
        assertTrue(String.valueOf(read("groupMessages/" + groupId)).contains("me|5|"));
        // offline, the switch goes back
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        onlyAdmins.performClick();
        assertTrue(onlyAdmins.isChecked());
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());

        // The photo screen's change-photo item starts a pick for a result, answered here with a
        // PNG file.
        ProfilePhotoActivity photo = Robolectric.buildActivity(ProfilePhotoActivity.class, new Intent().putExtra("uid", groupId)).setup().get();
        ((Toolbar) photo.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_change_photo, 0);
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        // Waits up to 300 rounds of 10 ms for the image_changed toast, then checks the photo URL
        // on the server and a thumbnail stored locally.
        for (int i = 0; i < 300 && !app.getString(R.string.image_changed).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(read("groups/" + groupId + "/info/photo"));
        assertNotNull(db.getUser(groupId).getThumbImg());
    }

    /**
     * The username lookup finds a user who exists only on the server and opens their chat; it
     * opens nothing for the chat's own partner or an unknown name.
     */
    @Test
    public void aChatOpensWithTheUserWhoseNameIsTyped() {
        // ann is written only under users on the server; the lookup saves her locally with that
        // phone.
        Map<String, Object> ann = new HashMap<>();
        ann.put("name", "Ann");
        ann.put("phone", "+15550122");
        FireConstants.usersRef.child("ann").setValue(ann);
        ChatActivity activity = open().get();
        lookUp(activity, "Ann");
        assertEquals("ann", shadowOf(activity).getNextStartedActivity().getStringExtra("uid"));
        assertEquals("+15550122", db.getUser("ann").getPhone());

        // the chat's own partner opens nothing new
        FireConstants.usersRef.child("sam").child("name").setValue("Sam");
        // sam's name is put on the server first so the lookup finds sam and the no-op comes from
        // sam being this chat's partner, not from a failed search.
        lookUp(activity, "Sam");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An unknown name starts nothing and shows user_not_found in a dialog.
        lookUp(activity, "Nobody");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.user_not_found),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * A long click starts selection, a click adds a row, and the toolbar title shows the count;
     * copy joins the selected texts with newlines in list order and leaves selection mode.
     */
    @Test
    public void selectedMessagesAreCopied() {
        ChatActivity activity = open().get();
        send(activity, "first");
        send(activity, "second");
        row(activity, 0).performLongClick();
        row(activity, 1).performClick();
        idle();
        assertTrue(activity.isInActionMode);
        assertEquals("2", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        menu(activity, R.id.menu_item_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first\nsecond", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!activity.isInActionMode);
    }

    @Test
    public void messagesAreDeletedForMeOrForEveryone() throws InterruptedException {
        ChatActivity activity = open().get();
        send(activity, "oops");
        send(activity, "take it back");
        row(activity, 0).performLongClick();
        // The delete item shows a list dialog; item 0 deletes only the local copy, leaving one
        // message that becomes the chat's last.
        menu(activity, R.id.menu_item_delete);
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(1, db.getChatMessages("sam").size());
        assertEquals("take it back", db.getChats().first().getLastMessage().getContent());

        Message sent = db.getChatMessages("sam").first();
        row(activity, 0).performLongClick();
        menu(activity, R.id.menu_item_delete);
        // Item 2 deletes for everyone; sent is managed, so the loop waits up to 200 rounds of 10
        // ms for its type to become 30.
        dialog().getListView().performItemClick(null, 2, 2);
        for (int i = 0; i < 200 && sent.getType() != 30; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(30, sent.getType());
        // The deletion is recorded as true under deletedMessages/sam/<id>, the row shows
        // you_deleted_this_message, and forward is not offered for it.
        assertEquals(Boolean.TRUE, read("deletedMessages/sam/" + sent.getMessageId()));
        assertNotNull(withText(row(activity, 0), app.getString(R.string.you_deleted_this_message)));
        row(activity, 0).performLongClick();
        assertTrue(!offered(activity, R.id.menu_item_forward));
        activity.exitActionMode();

        // and on this side, a message Sam deletes for everyone turns into a deleted row
        Message hers = new Message();
        hers.setMessageId("m1");
        hers.setChatId("sam");
        hers.setFromId("sam");
        hers.setType(3);
        hers.setContent("wrong chat");
        hers.setTimestamp(String.valueOf(System.currentTimeMillis()));
        db.save(hers);
        idle();
        FireConstants.getDeleteMessageRef("m1", false, false, "me").setValue(true);
        idle();
        assertEquals(31, db.getMessage("m1").getType());
        assertNotNull(withText(row(activity, 1), app.getString(R.string.this_message_was_deleted)));
    }

    /**
     * Blocking is confirmed in a dialog and recorded locally and under blockedUsers/me/sam; while
     * blocked, sending is refused, and the emoji button offers to unblock instead.
     */
    @Test
    public void aBlockedContactCantBeWrittenToUntilUnblocked() {
        ChatActivity activity = open().get();
        menu(activity, R.id.menu_item_block);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(db.getUser("sam").isBlocked());
        assertEquals(Boolean.TRUE, read("blockedUsers/me/sam"));

        // A send while blocked stores nothing and shows blocked_user_message.
        send(activity, "hello?");
        assertEquals(0, db.getChatMessages("sam").size());
        assertEquals(activity.getString(R.string.blocked_user_message),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        // The emoji button asks unblock_question first; confirming clears the block locally and on
        // the server, after which a send is stored.
        activity.findViewById(R.id.btn_emoji).performClick();
        assertEquals(activity.getString(R.string.unblock_question),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(!db.getUser("sam").isBlocked());
        assertNull(read("blockedUsers/me/sam"));
        send(activity, "hello?");
        assertEquals(1, db.getChatMessages("sam").size());

        // Once unblocked, the emoji button opens the emoji popup, and a tap on the message field
        // closes it.
        activity.findViewById(R.id.btn_emoji).performClick();
        assertTrue(activity.emojiPopup.isShowing());
        activity.messageEditText.performClick();
        assertTrue(!activity.emojiPopup.isShowing());
    }

    /**
     * Mute needs no confirmation; after it, an incoming message is stored but raises no
     * notification.
     */
    @Test
    public void aMutedChatRaisesNoNotification() {
        ActivityController<ChatActivity> chat = open();
        menu(chat.get(), R.id.menu_item_mute);
        assertTrue(db.getUser("sam").isMuted());
        // The chat is closed and taken out of opened before the message comes, since an open chat
        // suppresses notifications by itself and would make the check meaningless.
        chat.pause().stop().destroy();
        opened.remove(chat);
        FireConstants.tokensRef.child("me").setValue(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        samWrites("m1", "psst");
        idle();
        deliverPush();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
        assertEquals("psst", db.getMessage("m1").getContent());
    }

    /**
     * Replying from a stored message shows the reply bar with the quoted text; the sent answer
     * carries the quoted id locally and on the server and shows the quote in its row.
     */
    @Test
    public void aReplyQuotesTheMessageItAnswers() {
        Message hers = new Message();
        hers.setMessageId("m1");
        hers.setChatId("sam");
        hers.setFromId("sam");
        hers.setType(3);
        hers.setContent("Lunch at noon?");
        // Dated one second back so it sorts before the reply in row 0.
        hers.setTimestamp(String.valueOf(System.currentTimeMillis() - 1000));
        db.save(hers);
        ChatActivity activity = open().get();
        row(activity, 0).performLongClick();
        menu(activity, R.id.menu_item_reply);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reply_layout).getVisibility());
        assertEquals("Lunch at noon?", ((TextView) activity.findViewById(R.id.tv_reply_text)).getText().toString());

        send(activity, "Sure");
        // Advances the clock 500 ms so delayed work after the send runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Message answer = db.getChatMessages("sam").last();
        assertEquals("m1", answer.getQuotedMessageId());
        assertEquals("m1", ((Map<?, ?>) read("messages/sam/" + answer.getMessageId())).get("quotedMessageId"));
        assertEquals(View.GONE, activity.findViewById(R.id.reply_layout).getVisibility());
        View quote = row(activity, 1).findViewById(R.id.quoted_message_frame);
        assertEquals(View.VISIBLE, quote.getVisibility());
        assertEquals("Lunch at noon?", ((TextView) quote.findViewById(R.id.tv_quoted_text)).getText().toString());
    }

    /**
     * A sent text forwarded to ann lands as a new message in ann's chat and on the server under
     * messages/ann, while sam's chat keeps its single message.
     */
    @Test
    public void messagesAreForwardedToTheChosenChats() {
        User ann = new User();
        ann.setUid("ann");
        ann.setUserName("Ann");
        ann.setPhone("+15550122");
        db.saveUser(ann);
        ChatActivity activity = open().get();
        send(activity, "news");
        row(activity, 0).performLongClick();
        assertTrue(offered(activity, R.id.menu_item_forward));
        menu(activity, R.id.menu_item_forward);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;

        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, pick).setup().get();
        RecyclerView targets = forward.findViewById(R.id.rv_forward);
        // Row 0 of the forward list is expected to be ann, since the copy is looked for in ann's
        // chat.
        item(targets, 0).performClick();
        forward.findViewById(R.id.fab_send).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(forward).getResultCode(), shadowOf(forward).getResultIntent());
        idle();

        Message copy = db.getChatMessages("ann").first();
        assertEquals("news", copy.getContent());
        assertEquals("news", ((Map<?, ?>) read("messages/ann/" + copy.getMessageId())).get("content"));
        assertEquals(1, db.getChatMessages("sam").size());
    }

    /**
     * A received photo shows its size and download button and cannot be forwarded until a tap
     * downloads it.
     */
    @Test
    public void aReceivedPhotoShowsItsThumbnailAndDownloadsOnTap() throws Exception {
        File picture = File.createTempFile("photo", ".jpg");
        // A five-byte file, so the downloaded copy's length can be checked exactly.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5});
        StorageReference stored = FireConstants.imageStorage.child("p1.jpg");
        stored.putFile(Uri.fromFile(picture));
        // Waits up to 200 rounds of 10 ms for the upload's download URL, which becomes the message
        // content.
        for (int i = 0; i < 200 && !stored.getDownloadUrl().isSuccessful(); i++) Thread.sleep(10);
        FireConstants.tokensRef.child("me").setValue(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        Map<String, Object> photo = fromSam("p1", 2, stored.getDownloadUrl().getResult().toString());
        // The thumbnail is two bytes encoded as Base64 without line breaks; fileSize is a display
        // string shown as given.
        photo.put("thumbnail", Base64.encodeToString(new byte[]{9, 9}, Base64.NO_WRAP));
        photo.put("fileSize", "5 B");
        samSends(photo);
        idle();
        deliverPush();

        ChatActivity activity = open().get();
        // Stored with type 4 although sent with type 2.
        Message received = db.getMessage("p1");
        assertEquals(4, received.getType());
        // not here yet, it can't be forwarded
        row(activity, 0).performLongClick();
        assertTrue(!offered(activity, R.id.menu_item_forward));
        activity.exitActionMode();
        View download = row(activity, 0).findViewById(R.id.linear_layout_img_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals("5 B", ((TextView) row(activity, 0).findViewById(R.id.tv_file_size_img_download)).getText().toString());
        // The tap starts the download; received is managed, so the loop waits up to 200 rounds of
        // 10 ms for downloadUploadStat 2.
        download.performClick();
        for (int i = 0; i < 200 && received.getDownloadUploadStat() != 2; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, received.getDownloadUploadStat());
        // The local copy has the five bytes, the download layout is gone and forward is offered.
        assertEquals(5, new File(received.getLocalPath()).length());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.linear_layout_img_download).getVisibility());
        row(activity, 0).performLongClick();
        assertTrue(offered(activity, R.id.menu_item_forward));
    }

    /**
     * Gallery, document and audio picks are answered with local files, and each is checked for the
     * message type it produces or for being refused.
     */
    @Test
    public void aPickedPhotoIsUploadedAndSent() throws Exception {
        ChatActivity activity = open().get();
        activity.findViewById(R.id.btn_attach).performClick();
        activity.findViewById(R.id.attachment_gallery).performClick();
        // The gallery button asks for any image through ACTION_GET_CONTENT.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The message is stored during receiveResult itself, before any idle.
        Message photo = db.getChatMessages("sam").first();
        assertEquals(2, photo.getType());
        // Waits up to 200 rounds of 10 ms for status 1, after the upload finishes and the message
        // is written.
        for (int i = 0; i < 200 && photo.getStatus() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, photo.getDownloadUploadStat());
        assertEquals(1, photo.getStatus());
        Map<?, ?> onServer = (Map<?, ?>) read("messages/sam/" + photo.getMessageId());
        assertEquals(photo.getContent(), onServer.get("content"));
        // The content parses as a URI whose path is an existing file.
        assertTrue(new File(Uri.parse(photo.getContent()).getPath()).exists());

        // a video from the gallery goes as a video
        File clip = File.createTempFile("clip", ".mp4");
        // Four bytes are enough for a file with an .mp4 name to be taken as a video, type 5.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        activity.findViewById(R.id.btn_attach).performClick();
        activity.findViewById(R.id.attachment_gallery).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(5, db.getChatMessages("sam").last().getType());

        // a document goes as a file, one of a kind the chat doesn't send is refused
        for (String name : new String[]{"notes.txt", "notes.xyz"}) {
            // notes.txt is accepted and notes.xyz refused, so one message is added, of type 13,
            // and the type_not_supported toast is the last one shown.
            File document = new File(app.getCacheDir(), name);
            Files.write(document.toPath(), new byte[]{'h', 'i'});
            activity.findViewById(R.id.btn_attach).performClick();
            activity.findViewById(R.id.attachment_document).performClick();
            pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        }
        assertEquals(13, db.getChatMessages("sam").last().getType());
        // Three messages: photo, video and the text document; row 2 shows a name ending in .txt
        // and a size of "2 B".
        assertEquals(3, db.getChatMessages("sam").size());
        View document = row(activity, 2);
        assertTrue(((TextView) document.findViewById(R.id.tv_file_name)).getText().toString().endsWith(".txt"));
        assertEquals("2 B", ((TextView) document.findViewById(R.id.tv_file_size)).getText().toString());
        assertEquals(activity.getString(R.string.type_not_supported), ShadowToast.getTextOfLatestToast());

        // a song goes as audio from the app's own copy of it; one that can't be read isn't sent
        File song = new File(app.getCacheDir(), "song.mp3");
        // song.mp3 has three bytes and gone.mp3 is never written, so only one audio message is
        // added.
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        for (File picked : new File[]{song, new File(app.getCacheDir(), "gone.mp3")}) {
            activity.findViewById(R.id.btn_attach).performClick();
            activity.findViewById(R.id.attachment_audio).performClick();
            pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        assertEquals(4, db.getChatMessages("sam").size());
        Message audio = db.getChatMessages("sam").last();
        assertEquals(9, audio.getType());
        // The stored audio is type 9 and points to a three-byte copy at a path other than the
        // picked file's.
        assertTrue(audio.getLocalPath(), !audio.getLocalPath().equals(song.getPath()) && new File(audio.getLocalPath()).length() == 3);
    }

    /**
     * PhoneBookProvider serves the contacts authority; the picker lists seven rows, and each
     * ticked number becomes its own contact message.
     */
    @Test
    public void tickedNumbersOfThePhoneBookAreSentAsContacts() {
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        ChatActivity activity = open().get();
        activity.findViewById(R.id.btn_attach).performClick();
        activity.findViewById(R.id.attachment_contact).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectContactNumbersActivity picker = Robolectric.buildActivity(SelectContactNumbersActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_contacts);
        assertEquals(7, list.getAdapter().getItemCount());
        // The cursors PhoneBookProvider handed out must all be closed once the picker has loaded.
        for (Cursor numbers : PhoneBookProvider.NUMBERS) {
            assertTrue(numbers.isClosed());
        }
        // Row 2 is a number row whose text is shown as formatted, and row 4 is the second number
        // ticked.
        View aliceMobile = item(list, 2);
        assertEquals("+1 201 555 0111", ((TextView) aliceMobile).getText().toString());
        aliceMobile.performClick();
        item(list, 4).performClick();
        picker.findViewById(R.id.fab_done).performClick();
        assertTrue(picker.isFinishing());
        // fab_done finishes the picker with a result passed back to the chat.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Two messages of type 16, each named after its contact; the first holds only the ticked
        // number.
        assertEquals(2, db.getChatMessages("sam").size());
        Message alice = db.getChatMessages("sam").first();
        assertEquals(16, alice.getType());
        assertEquals("Alice", alice.getContent());
        assertEquals(1, alice.getContact().getValues().size());
        assertEquals("+1 201 555 0111", alice.getContact().getValues().get(0).getValue());
        assertEquals("Bob", db.getChatMessages("sam").last().getContent());
    }

    /**
     * A received contact card and location are shown; the card's buttons add the number to the
     * phone book, open its details, and open a chat with the app user who has that number.
     */
    @Test
    public void aReceivedContactAndLocationShowAndTheContactIsAddedAndMessaged() {
        User ann = new User();
        ann.setUid("ann");
        ann.setUserName("Ann");
        ann.setPhone("+12015550111");
        db.saveUser(ann);
        FireConstants.tokensRef.child("me").setValue(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        Map<String, Object> card = fromSam("c1", 16, "Ann");
        // The card lists its numbers as the keys of a contacts map; this key equals ann's stored
        // phone.
        card.put("contacts", Collections.singletonMap("+12015550111", true));
        samSends(card);
        idle();
        deliverPush();
        // a location comes with its place
        Map<String, Object> place = new HashMap<>();
        place.put("lat", 40.7);
        place.put("lng", -74.0);
        place.put("address", "1 Main St");
        place.put("name", "Cafe");
        Map<String, Object> pin = fromSam("l1", 18, "Cafe");
        // One millisecond later than the card, so the location sorts into row 1.
        pin.put("timestamp", String.valueOf(System.currentTimeMillis() + 1));
        pin.put("location", place);
        samSends(pin);
        idle();
        deliverPush();
        ChatActivity activity = open().get();
        assertEquals("Cafe", ((TextView) row(activity, 1).findViewById(R.id.place_name)).getText().toString());
        assertEquals("1 Main St", ((TextView) row(activity, 1).findViewById(R.id.place_address)).getText().toString());

        // Add-contact starts the contacts insert action with the number as its PHONE extra.
        row(activity, 0).findViewById(R.id.btn_add_contact).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        assertEquals("+12015550111", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // The contact info area opens ContactDetailsActivity; a tap on a number dials it through a
        // tel: URI and a long press copies it.
        row(activity, 0).findViewById(R.id.relative_contact_info).performClick();
        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.rv_numbers);
        View number = item(list, 0);
        number.performClick();
        assertEquals("tel:+12015550111", shadowOf(details).getNextStartedActivity().getDataString());
        number.performLongClick();
        assertEquals("+12015550111", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // Because the number belongs to ann, the message button opens ann's chat.
        row(activity, 0).findViewById(R.id.btn_message_contact).performClick();
        assertEquals("ann", shadowOf(activity).getNextStartedActivity().getStringExtra("uid"));
    }

    /**
     * The event has down time 0, y 10 and no meta state; only the action and x change, and a
     * negative x places the release to the left of the button.
     */
    private static void press(View button, int action, float x) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    /**
     * Holding the button for 2.5 s records a note; a quick release or one slid left sends nothing.
     */
    @Test
    public void holdingTheButtonRecordsAVoiceNote() {
        ChatActivity activity = open().get();
        View button = activity.findViewById(R.id.record_button);
        // Pressing shows the recording view and writes 2 to typingStat/me/sam.
        press(button, MotionEvent.ACTION_DOWN, 10);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_view).getVisibility());
        assertEquals(2L, read("typingStat/me/sam"));
        // Moves the clock 2.5 s so the recording has that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Releasing stores a type 11 note with extra "00:02", writes 0 back to typingStat and
        // shows the text field again.
        press(button, MotionEvent.ACTION_UP, 10);
        idle();
        assertEquals(0L, read("typingStat/me/sam"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_message).getVisibility());
        Message note = db.getChatMessages("sam").first();
        assertEquals(11, note.getType());
        assertEquals("00:02", note.getExtra());

        // too short, or slid away: nothing is sent
        press(button, MotionEvent.ACTION_DOWN, 10);
        // A release with no time passed shows voice_message_is_short_toast.
        press(button, MotionEvent.ACTION_UP, 10);
        assertEquals(activity.getString(R.string.voice_message_is_short_toast), ShadowToast.getTextOfLatestToast());
        press(button, MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Released at x = -50 after 2.5 s, the recording is dropped, so the count stays at one.
        press(button, MotionEvent.ACTION_UP, -50);
        idle();
        assertEquals(1, db.getChatMessages("sam").size());
    }

    private static View withText(View view, String text) {
        // Depth-first search of the view tree returning the first TextView whose text equals text
        // exactly, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSent() {
        ChatActivity activity = open().get();
        activity.findViewById(R.id.btn_attach).performClick();
        // The camera button starts CameraActivity for a result, built from that intent.
        activity.findViewById(R.id.attachment_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        CameraActivity shooter = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // The control labelled "Shoot" is found by text; if none exists, withText returns null and
        // the click throws.
        withText(shooter.getWindow().getDecorView(), "Shoot").performClick();
        assertEquals(101, shadowOf(shooter).getResultCode());
        assertTrue(shooter.isFinishing());
        // Result code 101 is passed back as the camera screen set it, and a type 2 message with an
        // existing local file follows.
        shadowOf(activity).receiveResult(camera, 101, shadowOf(shooter).getResultIntent());
        idle();
        Message photo = db.getChatMessages("sam").first();
        assertEquals(2, photo.getType());
        assertTrue(new File(photo.getLocalPath()).exists());
    }

    /** Robolectric's Visualizer has no capture ranges of its own; a device's are these. */
    @org.robolectric.annotation.Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        /**
         * Capture sizes from 128 to 1024 samples.
         */
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }

        /**
         * Maximum capture rate in millihertz, as the Visualizer API reports it.
         */
        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = DeviceVisualizer.class)
    public void aVoiceNotePlaysInItsRowSeeksAndStops() throws Exception {
        // A note is recorded first, then its file is given three bytes and a 3000 ms length with
        // no preparation delay so the media player can play it.
        ChatActivity activity = open().get();
        View button = activity.findViewById(R.id.record_button);
        press(button, MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        press(button, MotionEvent.ACTION_UP, 10);
        idle();
        String path = db.getChatMessages("sam").first().getLocalPath();
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(3000, 0));

        // Clears earlier service starts so the next started service is the play request.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        row(activity, 0).findViewById(R.id.voice_play_btn).performClick();
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals("start_play", play.getAction());
        // commands run without idling the main thread: an idle here plays the three seconds to their end
        AudioService player = Robolectric.buildService(AudioService.class).create().get();
        player.onStartCommand(play, 0, 1);
        SeekBar bar = row(activity, 0).findViewById(R.id.voice_seekbar);
        // The seek bar's maximum equals the 3000 ms length, and the row's button shows the pause
        // icon while playing.
        assertEquals(3000, bar.getMax());
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) row(activity, 0).findViewById(R.id.voice_play_btn)).getDrawable()).getCreatedFromResId());

        // A user move to 2500 makes the row send a "seek_to" request with that progress; the
        // player keeps playing after it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2500, true);
        Intent seek = shadowOf(activity).getNextStartedService();
        assertEquals("seek_to", seek.getAction());
        assertEquals(2500, seek.getIntExtra("progress", 0));
        player.onStartCommand(seek, 0, 2);
        assertTrue(player.isPlaying());
        // another app's short sound lowers this player, not the phone's volume
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A transient, duckable loss of audio focus leaves the music stream volume unchanged.
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // "stop_audio" returns the row's button to the play icon; onDestroy then releases the
        // service.
        player.onStartCommand(new Intent(activity, AudioService.class).setAction("stop_audio"), 0, 3);
        assertEquals(R.drawable.ic_play_arrow, shadowOf(((ImageView) row(activity, 0).findViewById(R.id.voice_play_btn)).getDrawable()).getCreatedFromResId());
        player.onDestroy();
    }
}
