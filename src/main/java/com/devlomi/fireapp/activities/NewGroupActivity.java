/*
 * Reuses ForwardActivity's screen but swaps in a UserSelectionAdapter. One selectedUsers list is
 * shared between that adapter and a horizontal strip of chosen users, and a change on either side
 * refreshes the other. The done button leads, once a name is typed, to applyToNewGroup or
 * applyToExistingGroup.
 */
package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.GroupUtils;
import com.devlomi.fireapp.utils.LocalDatabase;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ForwardAdapter;
import app.adapters.SelectedUsersAdapter;
import app.adapters.UserSelectionAdapter;

/**
 * Picks the members of a new group, or of a broadcast list with "extra-is-broadcast", then asks for
 * its name and creates it; with a group's "uid", picks members to add and hands them back. The users list is the forward screen's, whose adapter this extends.
 */
public class NewGroupActivity extends ForwardActivity implements ForwardAdapter.SelectionListener,
        SelectedUsersAdapter.SelectedUserRemoveListener {
    /**
     * One list owned here and handed to both adapters, so the two show the same selection.
     */
    List<User> selectedUsers = new ArrayList<>();
    /**
     * Read from "extra-is-broadcast". It picks the title and decides which creation call
     * applyToNewGroup makes.
     */
    boolean isBroadcast;
    /**
     * Read by NewGroupNameListener to choose between applyToExistingGroup and applyToNewGroup.
     */
    boolean isEditMode;
    private SelectedUsersAdapter selectedUsersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBroadcast = getIntent().getBooleanExtra("extra-is-broadcast", false);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(isBroadcast ? R.string.new_broadcast : R.string.new_group);
        // When members are added to a group ("uid"), its members show but can't be chosen again.
        User group = LocalDatabase.getInstance().getUser(getIntent().getStringExtra("uid"));
        // When no group matches the id, the exclusion list is empty and every user can be picked.
        List<User> members = group == null ? new ArrayList<>() : group.getGroup().getUsers();
        // Assigns the adapter field inherited from ForwardActivity and attaches it to the forward
        // list view.
        adapter = new UserSelectionAdapter(LocalDatabase.getInstance().getUsers(), selectedUsers, members,
                isBroadcast, true, this, this);
        ((RecyclerView) findViewById(R.id.rv_forward)).setAdapter(adapter);
        RecyclerView selected = findViewById(R.id.rv_selected_users);
        // The strip of chosen users is made visible here and laid out horizontally.
        selected.setVisibility(View.VISIBLE);
        selected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedUsersAdapter = new SelectedUsersAdapter(selectedUsers, this, this);
        selected.setAdapter(selectedUsersAdapter);
        findViewById(R.id.fab_send).setOnClickListener(new NewGroupDoneClickListener(this));
    }

    @Override
    public void onSelectionChanged(User user, boolean selected) {
        // Only the strip is redrawn from the shared list; the user and the selected flag are not
        // used.
        selectedUsersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveUser(User user) {
        // Removing from the shared list and notifying both adapters also unticks the user in the
        // main list.
        selectedUsers.remove(user);
        selectedUsersAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // Both calls are inherited. onSelectionCleared runs only once the last user has been
        // removed.
        onSelectedUsersChanged();
        if (selectedUsers.isEmpty()) onSelectionCleared();
    }

    void applyToNewGroup(String name) {
        // The progress dialog is passed into both callbacks below along with this activity.
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
        // Broadcast lists go through GroupUtils.createGroup. Groups go through
        // GroupManager.uploadGroupPhoto with the name and the members.
        if (isBroadcast) {
            GroupUtils.createGroup(name, selectedUsers, new NewGroupExistsCallback(this, dialog));
        } else {
            GroupManager.uploadGroupPhoto(this, name, selectedUsers, new NewGroupCreatedCallback(this, dialog));
        }
    }

    void applyToExistingGroup(String name) {
        applyToNewGroup(name);
    }
}
