package com.devlomi.fireapp.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that the quick profile opens. Its content comes with the issue that brings this screen.
 */
public class UserDetailsActivity extends AppCompatActivity {
}
