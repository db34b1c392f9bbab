/*
 * Lists the forward targets from the local database and lets the user pick some of them. The
 * adapter gets this activity and reports selection changes through the public callbacks, which
 * show the pick count as the toolbar subtitle and show or hide the send button.
 * returnSelectedUsers turns the picks into a result and closes the screen.
 */
package com.devlomi.fireapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;

import java.util.ArrayList;

import app.adapters.ForwardAdapter;

/**
 * Picks the chats that messages go to: its result holds their ids as the "users" extra.
 */
public class ForwardActivity extends AppCompatActivity {
    ForwardAdapter adapter;
    private FloatingActionButton sendButton;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        toolbar = findViewById(R.id.toolbar);
        sendButton = findViewById(R.id.fab_send);
        RecyclerView list = findViewById(R.id.rv_forward);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the database's targets and a new empty list.
        adapter = new ForwardAdapter(LocalDatabase.getInstance().getForwardTargets(), new ArrayList<>(), true, this, null);
        list.setAdapter(adapter);
        sendButton.setOnClickListener(new ForwardSendClickListener(this));
    }

    /** The chosen chats' ids go back as the "users" extra. */
    void returnSelectedUsers() {
        ArrayList<String> uids = new ArrayList<>();
        // The ids keep the order in which the adapter returns the selected users.
        for (User user : adapter.getSelectedUsers()) {
            uids.add(user.getUid());
        }
        // An empty selection still returns RESULT_OK, with an empty list.
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("users", uids));
        finish();
    }

    public void onSelectedUsersChanged() {
        int count = adapter.getSelectedUsers().size();
        // A null subtitle hides it when nothing is picked; three picks show 3.
        toolbar.setSubtitle(count == 0 ? null : String.valueOf(count));
    }

    public void onUserSelected() {
        // The send button appears once a user is selected.
        sendButton.setVisibility(View.VISIBLE);
    }

    public void onSelectionCleared() {
        // Hiding it with GONE keeps the button from being tapped while nothing is selected.
        sendButton.setVisibility(View.GONE);
    }
}
