/*
 * Robolectric tests of the splash screen's first start. Setup signs in as "me", empties the local
 * and remote user stores, installs PhoneBookProvider as the contacts provider and registers two of
 * its people on the server. The tests then start SplashActivity and use nextScreen to run the
 * services it started and read the screen it opened. Together they check that registered contacts
 * are stored under their phone-book names, that a user without a name is sent to setup, and that
 * losing the network brings up a retry-or-exit dialog.
 */
package com.devlomi.fireapp.activities;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;

import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.activities.setup.SetupUserActivity;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.LocalDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void newUserWithAPhoneBook() {
        // The signed-in identity is set as system properties before any screen starts, so every
        // test runs as uid "me".
        System.setProperty("firebase.auth.uid", "me");
        System.setProperty("firebase.auth.phone", "+12015550100");
        // Clearing local users means that any user found after a test was written by that test's
        // sync.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(User.class));
        // Removing all server users also removes "me"'s name, so by default the user counts as new
        // unless a test writes one.
        FireConstants.usersRef.removeValue();
        // Registering under ContactsContract.AUTHORITY routes the app's contact queries to
        // PhoneBookProvider.
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        // two of the phone book's people are registered, as their own apps wrote it
        register("alice", "+12015550111", "Alice A.");
        register("bob", "+12015550122", "Bobby");
    }

    /**
     * Writes the server data for one registered user: an index entry from phone to uid under
     * userInfoRef, and a record under usersRef holding the name and phone.
     */
    private static void register(String uid, String phone, String name) {
        FireConstants.userInfoRef.child(phone).setValue(uid);
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("phone", phone);
        FireConstants.usersRef.child(uid).setValue(user);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the services the app started, as the system would, and returns the screen it opened. */
    private static String nextScreen() {
        Intent service;
        // Starts each started service in the order it was queued and idles after each one, so
        // their callbacks run before the next service or the final screen check.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // A started service whose class can't be loaded fails the test, not just this
                // helper.
                throw new AssertionError(e);
            }
            idle();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing opened a screen, which the offline test relies on.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartStoresTheRegisteredContactsUnderTheirPhoneBookNames() {
        // Giving "me" a name makes this an existing profile, so the splash goes to MainActivity,
        // not to setup as in the next test.
        FireConstants.usersRef.child("me").child("name").setValue("Me");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertEquals(MainActivity.class.getName(), nextScreen());

        User alice = LocalDatabase.getInstance().getUser("alice");
        User bob = LocalDatabase.getInstance().getUser("bob");
        // The stored name comes from the phone book ("Alice"), not from the server ("Alice A."),
        // while the phone keeps its server form.
        assertEquals("Alice", alice.getUserName());
        assertEquals("+12015550111", alice.getPhone());
        assertTrue(alice.isStoredInContacts());
        assertEquals("Bob", bob.getUserName());
        // Contact "3" has no server account, so only the two registered contacts are stored, and
        // "me" is not stored at all.
        assertEquals(2, Realm.getDefaultInstance().where(User.class).findAll().size());
    }

    @Test
    public void aNewUserIsSentToProfileSetUp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertEquals(SetupUserActivity.class.getName(), nextScreen());
    }

    @Test
    public void aSyncThatCantReachTheServerOffersRetryAndExit() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the sync can't reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, neither the services nor the splash open any screen.
        assertNull(nextScreen());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        // Restores a connected Wi-Fi network before retrying, so the positive button's retry can
        // succeed.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // No name was set for "me" in this test, so the successful sync ends at profile setup.
        assertEquals(SetupUserActivity.class.getName(), nextScreen());
        assertEquals("Alice", LocalDatabase.getInstance().getUser("alice").getUserName());

        // Goes offline again on a fresh splash to check that the negative button closes the
        // screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(splash.isFinishing());
    }
}
