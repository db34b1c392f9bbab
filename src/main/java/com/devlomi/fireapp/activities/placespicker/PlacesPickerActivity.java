package com.devlomi.fireapp.activities.placespicker;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that the chat's attachment panel opens. Its content comes with the issue that brings this screen.
 */
public class PlacesPickerActivity extends AppCompatActivity {
}
