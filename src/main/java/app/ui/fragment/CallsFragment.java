/*
 * Shows the locally stored call log in a RecyclerView and lets the user place a call by tapping an
 * entry, or, after a long press, select several entries in an action mode and delete them after
 * confirming. selectedItems is shared with the CallAdapter and with DeleteConfirmListener, and
 * actionMode is non-null exactly while selection is active. Ending action mode, whether by
 * finishing it, by removing the last selection or by the page becoming invisible, clears the
 * selection and redraws the list.
 */
package app.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.utils.CallLauncher;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.hidely.hidelyviews.HidelyImageView;
import com.google.android.gms.ads.AdView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.adapters.CallAdapter;
import app.interfaces.HostActivity;

public class CallsFragment extends BaseAdFragment implements ActionMode.Callback, CallAdapter.CallListener {

    /**
     * Set on attach when the context is a HostActivity; action mode itself is started through the
     * inherited listener.
     */
    HostActivity hostActivity;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; the click handlers use it
     * to tell selection mode from normal taps.
     */
    ActionMode actionMode;

    /**
     * The same list instance is given to every CallAdapter and read by DeleteConfirmListener, so
     * it is changed in place and never replaced.
     */
    List<CallRecord> selectedItems = new ArrayList<>();

    /**
     * Kept so onSearchClosed can rebuild an unfiltered adapter over the full call results.
     */
    private RealmResults<CallRecord> messages;
    private RecyclerView recyclerView;
    private CallAdapter adapter;


    /**
     * Only the positive button deletes; the negative button just closes the dialog and the
     * selection stays active.
     */
    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.confirmation)
                .setMessage(R.string.delete_calls_confirmation)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new DeleteConfirmListener(this));
        builder.show();
    }

    /**
     * Needs recyclerView to be bound already, which is why onCreateView calls it last.
     */
    private void setupList() {

        messages = LocalDatabase.getInstance().getCalls();
        adapter = new CallAdapter(messages, selectedItems, getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Shows the row's check icon, tints its background and puts the selection count in the title,
     * e.g. a second selected call sets the title to 2; actionMode must be non-null.
     */
    private void selectItem(HidelyImageView hidelyImageView, View parent, CallRecord callRecord) {
        hidelyImageView.show();

        parent.setBackgroundColor(getResources().getColor(R.color.light_blue));
        selectedItems.add(callRecord);
        actionMode.setTitle("" + selectedItems.size());
    }

    private void deselectItem(HidelyImageView hidelyImageView, View parent, CallRecord callRecord) {
        selectedItems.remove(callRecord);
        // Removing the last selection ends action mode instead of restyling the row;
        // onDestroyActionMode then redraws every row.
        if (selectedItems.isEmpty()) {
            actionMode.finish();
        } else {
            hidelyImageView.hide();
            parent.setBackgroundColor(Color.WHITE);
            actionMode.setTitle("" + selectedItems.size());

        }
    }


    @Override
    public void onSearchClosed() {
        super.onSearchClosed();
        // A new adapter over the full results discards any filter applied through
        // onSearchTextChanged.
        adapter = new CallAdapter(messages, selectedItems, getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isAdEnabled() {
        return getResources().getBoolean(R.bool.is_calls_ad_enabled);
    }

    public void finishActionMode() {

        if (actionMode != null)
            actionMode.finish();
    }

    public boolean isNotInActionMode() {
        return actionMode == null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_calls, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.rv_calls);
        // Registered here so the view is in place when BaseAdFragment.onActivityCreated requests
        // an ad.
        setAdView((AdView) layout.findViewById(R.id.ad_view));
        setupList();

        return layout;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            hostActivity = (HostActivity) activity;
        } catch (ClassCastException e) {

        }
    }

    @Override
    public void onCallClick(View parent, CallRecord callRecord) {
        // A plain click does nothing while action mode is active.
        if (actionMode != null) {
            return;
        }

        // A call is placed only when the record has a user with a uid; the record's video flag
        // chooses the kind of call passed to startCall.
        if (callRecord.getUser() != null && callRecord.getUser().getUid() != null) {
            boolean isVideo = callRecord.isVideo();


            CallLauncher callLauncher = new CallLauncher(getActivity());
            callLauncher.startCall(isVideo, callRecord.getUser().getUid());
        }


    }

    @Override
    public void onCallSelect(HidelyImageView hidelyImageView, View parent, CallRecord callRecord) {


        // In action mode a tap toggles the record's selection; outside it, a tap places a call
        // just as onCallClick does.
        if (actionMode != null) {

            if (selectedItems.contains(callRecord)) {
                deselectItem(hidelyImageView, parent, callRecord);
            } else {
                selectItem(hidelyImageView, parent, callRecord);
            }

        } else {
            if (callRecord.getUser() != null && callRecord.getUser().getUid() != null) {
                boolean isVideo = callRecord.isVideo();


                CallLauncher callLauncher = new CallLauncher(getActivity());
                callLauncher.startCall(isVideo, callRecord.getUser().getUid());
            }
        }

    }

    @Override
    public void onCallLongSelect(HidelyImageView hidelyImageView, View parent, CallRecord callRecord) {
        // A long press during action mode is ignored; otherwise selectItem dereferences
        // actionMode, so onCreateActionMode must have run by the time startActionMode returns.
        if (actionMode == null) {
            listener.startActionMode(this);
            selectItem(hidelyImageView, parent, callRecord);
        }

    }

    @Override
    public void onSearchTextChanged(String event) {
        super.onSearchTextChanged(event);
        // The adapter is null until onCreateView has built it.
        if (adapter != null) {
            adapter.filter(event);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Leaving the page ends any active selection, which also empties selectedItems.
        if (!isVisibleToUser && actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        // Only the delete item has an effect, opening the confirmation dialog; every click is
        // reported as handled.
        if (actionMode != null && item != null) {

            int itemId = item.getItemId();

            switch (itemId) {
                case R.id.menu_item_delete:
                    showDeleteConfirmation();
                    break;

            }


        }
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.actionMode = actionMode;
        MenuInflater menuInflater = actionMode.getMenuInflater();
        menuInflater.inflate(R.menu.menu_action_calls, menu);
        // The title starts at 1 for the row the long press is about to select; selectItem then
        // sets it from the list size.
        actionMode.setTitle("" + 1);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        // Empties the shared list and redraws every row so no selection styling remains.
        selectedItems.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The menu inflated in onCreateActionMode needs no refresh, so nothing is reported as
        // changed.
        return false;
    }
}
