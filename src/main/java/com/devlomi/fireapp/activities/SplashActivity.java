package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.utils.DateFormatter;
import com.devlomi.fireapp.utils.UserSession;

/**
 * The launcher: with a signed-in user it brings the phone book's contacts up to date, then opens
 * the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserSession.isLoggedIn()) {
            finish();
            return;
        }
        fetchAndSaveContacts();
    }

    void fetchAndSaveContacts() {
        DateFormatter.syncContacts(this, this::startMainActivity);
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
