package com.devlomi.fireapp.activities.main;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.BackupChatActivity;
import com.devlomi.fireapp.activities.NewGroupActivity;
import com.devlomi.fireapp.activities.PresenceActivity;
import com.devlomi.fireapp.activities.ProfilePhotoDialog;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.services.FCMRegistrationService;
import com.devlomi.fireapp.services.NetworkService;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.views.dialogs.BatteryOptimizationDialog;

import app.adapters.TabPagerAdapter;
import app.interfaces.HostActivity;
import app.ui.core.fragments.StatusesFragment;
import app.ui.fragment.BaseAdFragment;
import app.ui.fragment.CallsFragment;
import app.ui.fragment.ChatsFragment;

import java.util.List;

/**
 * The home screen: the chats, status and calls tabs, a search over the current tab and the FAB
 * that starts a chat, a status or a call.
 */
public class MainActivity extends PresenceActivity implements HostActivity {
    private TabPagerAdapter pagerAdapter;
    private MainViewModel viewModel;
    private ChatsFragment chatsFragment;
    FloatingActionButton fab;
    FloatingActionButton textStatusFab;
    private MenuItem searchItem;
    private ActionMode actionMode;
    private int currentPage;
    private boolean adVisible;
    private boolean closingSearch;

    @Override
    public boolean enablePresence() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        chatsFragment = new ChatsFragment();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(chatsFragment);
        pagerAdapter.addFragment(new StatusesFragment());
        pagerAdapter.addFragment(new CallsFragment());

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(R.string.chats);
        tabLayout.getTabAt(1).setText(R.string.status);
        tabLayout.getTabAt(2).setText(R.string.calls);

        fab = findViewById(R.id.fab);
        textStatusFab = findViewById(R.id.fab_text_status);
        fab.setOnClickListener(new NewChatOrCallClickListener(this));
        textStatusFab.setOnClickListener(new TextStatusClickListener(this));

        viewModel = new ViewModelProvider(this, new MainViewModelFactory()).get(MainViewModel.class);
        viewModel.getStatusesLiveData().observe(this, new FragmentRefreshObserver(this));

        if (!PreferenceStore.isTokenSaved()) {
            startService(new Intent(this, FCMRegistrationService.class));
        }
        if (!PreferenceStore.isUserGroupsFetched()) {
            startService(new Intent(this, NetworkService.class).setAction("intent-action-fetch-user-groups"));
        }
        PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PreferenceStore.isBatteryWhitelisted()
                && !power.isIgnoringBatteryOptimizations(getPackageName())) {
            new BatteryOptimizationDialog(this, new BatteryOptimizationListener(this)).show();
        }
    }

    /**
     * The contacts' statuses are fetched again each time the screen shows, at most every 15 s.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.fetchStatuses(LocalDatabase.getInstance().getUsers());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        searchItem = menu.findItem(R.id.menu_item_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        searchItem.setOnActionExpandListener(new SearchMenuExpandListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_backup) {
            startActivity(new Intent(this, BackupChatActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_item_new_broadcast) {
            startActivity(new Intent(this, NewGroupActivity.class).putExtra("extra-is-broadcast", true));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public TabPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * The text-status button stands above the FAB on the status tab; elsewhere it fades out and
     * tucks back behind the FAB.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        if (currentPage == 1) {
            textStatusFab.setVisibility(View.VISIBLE);
            textStatusFab.animate().alpha(1).y(fab.getY() - textStatusFab.getHeight()).start();
        } else if (textStatusFab.getAlpha() > 0) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(textStatusFab, View.ALPHA, 0);
            fadeOut.addListener(new FabAnimatorListener(this));
            fadeOut.start();
        }
    }

    public boolean isSearchOpen() {
        return searchItem != null && searchItem.isActionViewExpanded();
    }

    public boolean isSearchVisible() {
        return searchItem != null && searchItem.isVisible();
    }

    /**
     * Collapses the search and shows the current tab whole again.
     */
    public void closeSearch() {
        // Collapsing calls back here through SearchMenuExpandListener before the item collapses.
        if (closingSearch) {
            return;
        }
        closingSearch = true;
        if (searchItem != null && searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
        }
        closingSearch = false;
        Fragment fragment = pagerAdapter.getFragment(currentPage);
        if (fragment instanceof BaseAdFragment) {
            ((BaseAdFragment) fragment).onSearchClosed();
        }
    }

    public void showFab() {
        fab.show();
    }

    public void setFabIcon(int iconRes) {
        fab.setImageResource(iconRes);
    }

    public boolean isAdVisible() {
        return adVisible;
    }

    @Override
    public void setAdVisible(boolean visible) {
        adVisible = visible;
    }

    void openCreateGroup() {
        startActivity(new Intent(this, NewGroupActivity.class));
    }

    public void onUserPhotoClick(User user) {
        startActivity(new Intent(this, ProfilePhotoDialog.class).putExtra("uid", user.getUid()));
    }

    List<Chat> getSelectedChats() {
        return chatsFragment.getSelectedChats();
    }

    /**
     * Selection mode of the chats tab; its delete action asks first.
     */
    public void enterActionMode() {
        if (actionMode != null) {
            return;
        }
        actionMode = startActionMode(new ChatsActionModeCallback(this));
        updateActionModeItemsCount(getSelectedChats().size());
    }

    /** The selection mode ended: nothing stays selected. */
    void onActionModeEnded() {
        actionMode = null;
        chatsFragment.clearSelection();
    }

    public void exitActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public boolean isInActionMode() {
        return actionMode != null;
    }

    public void updateActionModeItemsCount(int count) {
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(count));
            // Leaving is offered while only groups are selected.
            boolean onlyGroups = count > 0;
            for (Chat chat : getSelectedChats()) {
                onlyGroups &= chat.getUser() != null && chat.getUser().isGroupBool();
            }
            actionMode.getMenu().findItem(R.id.menu_item_exit_group).setVisible(onlyGroups);
        }
    }

    /**
     * Empties the chats selection and leaves selection mode.
     */
    public void clearSelection() {
        chatsFragment.clearSelection();
        exitActionMode();
    }
}
