/*
 * Lists the locally stored users with a searchable toolbar and handles rows and photos through the
 * UserAdapter callbacks. It also sets up the new-contact and new-group buttons. A banner ad is
 * loaded only when the is_new_chat_ad_enabled resource is true.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.adapters.UserAdapter;
import io.realm.OrderedRealmCollection;

/**
 * Starts a chat: the synced contacts, searchable; a row opens the chat with that user, a photo the
 * user's quick profile; "new contact" opens the phone book's new-contact screen.
 */
public class NewChatActivity extends AppCompatActivity implements UserAdapter.UserListener {
    UserAdapter adapter;
    OrderedRealmCollection<User> users;
    RecyclerView recyclerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_new_chat);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_search).getActionView();
        searchView.setOnQueryTextListener(new NewChatSearchListener(this));
        searchView.setOnCloseListener(new NewChatSearchCloseListener(this));

        // Kept in a field alongside adapter and recyclerView, where the search listeners in this
        // package can reach them.
        users = LocalDatabase.getInstance().getUsers();
        recyclerView = findViewById(R.id.rv_new_chat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter(users, true, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_new_contact).setOnClickListener(new NewChatContactsClickListener(this));
        findViewById(R.id.tv_new_group).setOnClickListener(new NewChatClickListener(this));

        // The ad listener is set even when no ad is requested. In that case loadAd is never called
        // and the view stays empty.
        adView = findViewById(R.id.ad_view);
        adView.setAdListener(new NewChatAdListener(this));
        if (getResources().getBoolean(R.bool.is_new_chat_ad_enabled)) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /** A row: the chat with this user. */
    @Override
    public void onUserLongClick(User user) {
        // finish removes this picker, so going back from the chat skips it. The photo path below
        // does not finish.
        startActivity(new Intent(this, ChatActivity.class).putExtra("uid", user.getUid()));
        finish();
    }

    /** A photo: the user's quick profile. */
    @Override
    public void onUserClick(User user) {
        startActivity(new Intent(this, ProfilePhotoDialog.class).putExtra("uid", user.getUid()));
    }

    /** "New group": the new-group screen. */
    void onActionClicked() {
        // Does not finish, so back returns to this list.
        startActivity(new Intent(this, NewGroupActivity.class));
    }
}
