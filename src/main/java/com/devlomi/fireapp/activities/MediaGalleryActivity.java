package com.devlomi.fireapp.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * A chat's media, which the contact's details open. Its content comes with the issue that brings this screen.
 */
public class MediaGalleryActivity extends AppCompatActivity {
}
