/*
 * Shows a chat's media messages in a three-column grid and runs a selection mode from the toolbar.
 * The first long press turns the mode on and adds the menu, and the adapter reports the selected
 * count. Delete or back turns the mode off again, clearing the menu, the title and the selection.
 */
package com.devlomi.fireapp.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;

import app.adapters.GalleryAdapter;

/**
 * A chat's photos and videos as a grid ("uid" is the chat); a long press selects them for deleting.
 */
public class MediaGalleryActivity extends AppCompatActivity {
    /** Public: the platform's hidden ContextWrapper.getUser() takes the getter's name. */
    public User user;
    private Toolbar toolbar;
    private GalleryAdapter adapter;
    /**
     * True from the first long press until exitSelectionMode runs. Both isInSelectionMode and
     * onBackPressed read it.
     */
    private boolean selectionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_gallery);
        user = LocalDatabase.getInstance().getUser(getIntent().getStringExtra("uid"));
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(user.getUserName());
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        RecyclerView grid = findViewById(R.id.rv_gallery);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GalleryAdapter(this, LocalDatabase.getInstance().getMediaMessages(user.getUid()));
        grid.setAdapter(adapter);
    }

    public boolean isInSelectionMode() {
        return selectionMode;
    }

    public void onItemLongClicked() {
        // A later long press returns here, so the menu is inflated once and its items are not
        // added twice.
        if (selectionMode) return;
        selectionMode = true;
        toolbar.inflateMenu(R.menu.menu_action_calls);
    }

    public void updateSelectedCount(int count) {
        // While items are selected the title is the count, for example "3". At 0 it falls back to
        // the chat's name.
        toolbar.setTitle(count == 0 ? user.getUserName() : String.valueOf(count));
    }

    public void exitSelectionMode() {
        selectionMode = false;
        toolbar.getMenu().clear();
        toolbar.setTitle(user.getUserName());
        // Clearing the adapter's selection last keeps the grid in step with the reset title and
        // menu.
        adapter.clearSelection();
    }

    /** The selection's only item, "Delete", asks first. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new AlertDialog.Builder(this).setMessage(R.string.delete_messages_question)
                .setPositiveButton(R.string.delete, new GalleryDeleteConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).show();
        return true;
    }

    /**
     * Deletes through the adapter, passing false to it as is, and then resets the toolbar and
     * selection.
     */
    void deleteSelected() {
        adapter.deleteSelected(false);
        exitSelectionMode();
    }

    @Override
    public void onBackPressed() {
        // In selection mode the first back press only leaves the mode; a second press closes the
        // screen.
        if (selectionMode) exitSelectionMode();
        else super.onBackPressed();
    }
}
