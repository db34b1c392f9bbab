/*
 * Lists this user's filtered statuses and fetches each one's seen count once from the server. A
 * selection list is shared with the adapter. While the selection is non-empty a Delete item shows,
 * and it removes each chosen status from both the server and the local database.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.hidely.hidelyviews.HidelyImageView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.StatusAdapter;
import io.realm.RealmResults;

/**
 * This user's statuses of the last 24 hours, each with how many have seen it; a tap plays them, a
 * long press selects, and the selected ones can be deleted.
 */
public class MyStatusActivity extends AppCompatActivity implements StatusAdapter.StatusActionListener {
    /**
     * The adapter is given this same list, so adding or removing here changes what it draws after
     * notifyDataSetChanged.
     */
    private final List<Status> selected = new ArrayList<>();
    StatusAdapter adapter;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_status);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        RealmResults<Status> statuses = LocalDatabase.getInstance().getUserStatuses(UserSession.currentUid()).getFilteredStatuses();
        adapter = new StatusAdapter(statuses, selected, this);
        adapter.setListener(this);
        RecyclerView list = findViewById(R.id.rv_my_statuses);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Each status gets one single-value read under its statusSeen path. The result goes to its
        // own listener, which holds that status's id.
        for (Status status : statuses) {
            FireConstants.statusSeenRef.child(UserSession.currentUid()).child(status.getStatusId())
                    .addListenerForSingleValueEvent(new StatusSeenCountListener(this, status.getStatusId()));
        }
    }

    /** The selection's only item, "Delete": the selected statuses go from the server and from here. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Walks a copy of the selection and clears the real list only after every status has been
        // removed on both sides.
        for (Status status : new ArrayList<>(selected)) {
            FireConstants.statusRef.child(UserSession.currentUid()).child(status.getStatusId()).removeValue();
            LocalDatabase.getInstance().deleteStatus(UserSession.currentUid(), status.getStatusId());
        }
        // Emptying the selection and then rebuilding the menu removes the Delete item.
        selected.clear();
        updateMenu();
        return true;
    }

    @Override
    public void onStatusClicked(View view, HidelyImageView imageView, Status status) {
        // With nothing selected, a tap opens the status viewer for this user. Once anything is
        // selected, a tap toggles selection just as a long press does.
        if (selected.isEmpty()) {
            startActivity(new Intent(this, ViewStatusActivity.class).putExtra("uid", UserSession.currentUid()));
        } else {
            onStatusLongClicked(view, imageView, status);
        }
    }

    @Override
    public void onStatusLongClicked(View view, HidelyImageView imageView, Status status) {
        // remove returns false when the status was not selected, so this one line toggles: the
        // first press adds the status and the second removes it.
        if (!selected.remove(status)) selected.add(status);
        adapter.notifyDataSetChanged();
        updateMenu();
    }

    private void updateMenu() {
        // The menu is rebuilt from empty each time, so at most one Delete item ever exists.
        toolbar.getMenu().clear();
        if (!selected.isEmpty()) toolbar.getMenu().add(R.string.delete);
    }
}
