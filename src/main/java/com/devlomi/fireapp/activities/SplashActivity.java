package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.ayt.totokia.R;
import com.devlomi.fireapp.services.SyncContactsService;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.NetworkUtils;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.data.ContactsSyncedEvent;

/**
 * The launcher. With a signed-in user it syncs the phone book's contacts on the first start, then
 * opens profile set-up for a user with no profile yet, or else the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no signed-in user, the screen just closes and nothing else opens.
        if (!UserSession.isLoggedIn()) {
            finish();
            return;
        }
        if (PreferenceStore.isContactsSynced()) {
            openNextScreen();
        } else {
            // Registered before the sync starts, so its completion event cannot be missed.
            EventBus.getDefault().register(this);
            fetchAndSaveContacts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Syncing needs the server; without a connection the user may retry or leave.
     */
    void fetchAndSaveContacts() {
        if (!NetworkUtils.isOnline(this)) {
            // Not cancellable: the user has to pick retry or exit.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.contacts_sync_failed)
                    .setCancelable(false)
                    .setPositiveButton(R.string.retry, new SplashRetryListener(this))
                    .setNegativeButton(R.string.exit, new SplashExitListener(this))
                    .show();
            return;
        }
        // Completion arrives as ContactsSyncedEvent, handled on the main thread.
        startService(new Intent(this, SyncContactsService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactsSynced(ContactsSyncedEvent event) {
        openNextScreen();
    }

    /**
     * A user whose node has a name has set up their profile.
     */
    private void openNextScreen() {
        // A single read: the listener answers once and is not kept.
        FireConstants.usersRef.child(UserSession.currentUid()).child("name")
                .addListenerForSingleValueEvent(new ProfileNameListener(this));
    }
}
