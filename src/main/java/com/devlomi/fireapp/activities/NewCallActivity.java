/*
 * Lists all locally stored users, with a search box in the toolbar. The search listeners reach the
 * adapter, the users and isSearching through package-visible fields. A row's voice or video tap
 * passes the user id to CallLauncher.
 */
package com.devlomi.fireapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.CallLauncher;
import com.devlomi.fireapp.utils.LocalDatabase;

import app.adapters.CallContactAdapter;
import io.realm.OrderedRealmCollection;

/**
 * Starts a call: the synced contacts, searchable, each with a voice and a video call button
 * (CallLauncher checks and confirms before the call screen opens).
 */
public class NewCallActivity extends AppCompatActivity implements CallContactAdapter.CallContactListener {
    CallContactAdapter adapter;
    OrderedRealmCollection<User> users;
    RecyclerView recyclerView;
    /**
     * Set to true by NewCallSearchOpenListener when the search box opens.
     */
    boolean isSearching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_call);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_new_chat);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_search).getActionView();
        searchView.setOnQueryTextListener(new NewCallSearchListener(this));
        searchView.setOnCloseListener(new NewCallSearchCloseListener(this));
        searchView.setOnSearchClickListener(new NewCallSearchOpenListener(this));

        users = LocalDatabase.getInstance().getUsers();
        recyclerView = findViewById(R.id.rv_new_call);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The true argument and this activity are passed to CallContactAdapter as they are.
        adapter = new CallContactAdapter(users, true, this);
        // Registers this activity to receive onUserClicked for each row's call buttons.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onUserClicked(View view, User user, boolean isVideo) {
        // isVideo chooses the kind of call, and a new CallLauncher is made for each tap.
        new CallLauncher(this).startCall(isVideo, user.getUid());
    }
}
