/*
 * Builds the status tab from two Realm queries. All statuses feed a UserStatusesAdapter in a
 * RecyclerView, and this user's own statuses fill a separate row that a change listener keeps
 * current until onDestroyView. A tap on that row opens the camera or lists the statuses; a camera
 * result returns to onActivityResult, which builds a Status and uploads it.
 */
package app.ui.core.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.CameraActivity;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.UserStatuses;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.MediaUtils;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.StatusUploadRequest;
import com.devlomi.fireapp.utils.TimeUtils;
import com.google.android.gms.ads.AdView;

import app.adapters.UserStatusesAdapter;
import app.ui.fragment.BaseAdFragment;
import io.realm.RealmResults;

/**
 * The status tab: one row for each contact with statuses of the last 24 hours.
 */
public class StatusesFragment extends BaseAdFragment {
    /**
     * Null until onCreateView runs, which is why refreshStatuses and the search callbacks check it
     * first.
     */
    private UserStatusesAdapter adapter;
    /** This user's own statuses, followed as the other rows follow theirs. */
    RealmResults<UserStatuses> myStatuses;

    @Override
    public boolean isAdEnabled() {
        return getResources().getBoolean(R.bool.is_status_ad_enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_status, container, false);
        RecyclerView recyclerView = layout.findViewById(R.id.rv_status);
        setAdView((AdView) layout.findViewById(R.id.ad_view));
        adapter = new UserStatusesAdapter(LocalDatabase.getInstance().getAllStatuses(), true, getActivity(),
                new StatusRowClickListener(this));
        View myStatusRow = layout.findViewById(R.id.my_status_row);
        myStatuses = LocalDatabase.getInstance().getMyStatuses();
        // Runs showMyStatus on this row whenever the query's results change.
        myStatuses.addChangeListener(new MyStatusChangeListener(this, myStatusRow));
        myStatusRow.setOnClickListener(new MyStatusClickListener(this));
        // Fills the row now instead of waiting for the listener. This call must come after
        // myStatuses is assigned, because showMyStatus reads it.
        showMyStatus(myStatusRow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return layout;
    }

    /** This user's own row on top, with the time of their latest status. */
    void showMyStatus(View row) {
        ((TextView) row.findViewById(R.id.tv_username)).setText(R.string.my_status);
        ((TextView) row.findViewById(R.id.tv_last_status_time)).setText(hasMyStatuses()
                ? TimeUtils.formatStatusTime(myStatuses.first().getFilteredStatuses().last().getTimestamp()) : "");
    }

    /** Whether this user has statuses of the last 24 hours. */
    boolean hasMyStatuses() {
        // Both checks are needed, since myStatuses may be empty and its first entry may hold no
        // filtered statuses; showMyStatus relies on this check before calling first() and last().
        return !myStatuses.isEmpty() && !myStatuses.first().getFilteredStatuses().isEmpty();
    }

    /**
     * The request code that MyStatusClickListener uses to start the camera and that
     * onActivityResult checks.
     */
    static final int CAMERA = 1;

    /** A photo or video just taken is posted as this user's status. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean photo = resultCode == CameraActivity.RESULT_PHOTO;
        // Only a CAMERA request with data and a photo or video result goes on. For example, a
        // RESULT_VIDEO result sets photo to false but passes, and the status gets type 2 below.
        if (requestCode != CAMERA || data == null || (!photo && resultCode != CameraActivity.RESULT_VIDEO)) return;
        String path = data.getStringExtra(CameraActivity.EXTRA_PATH);
        Status status = new Status();
        status.setStatusId(FireConstants.statusRef.push().getKey());
        status.setType(photo ? 1 : 2);
        status.setTimestamp(System.currentTimeMillis());
        // The thumbnail and the length in milliseconds are read from the file just taken, and
        // photo tells encodeFileThumbnail which kind of file it is.
        status.setThumbImg(ImageUtils.encodeFileThumbnail(path, photo));
        status.setDuration(MediaUtils.getMediaLengthInMillis(getActivity(), path));
        status.setLocalPath(path);
        // The application context outlives this screen, which may already be gone when the upload
        // finishes.
        new StatusUploadRequest(status, new StatusPostedCallback(getActivity().getApplicationContext())).upload(path);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onCreateView, since the row it updates belongs to the view
        // being destroyed.
        myStatuses.removeAllChangeListeners();
        super.onDestroyView();
    }

    /**
     * Shows the statuses again after new ones were fetched.
     */
    public void refreshStatuses() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchTextChanged(String text) {
        super.onSearchTextChanged(text);
        if (adapter != null) {
            adapter.filter(text);
        }
    }

    @Override
    public void onSearchClosed() {
        super.onSearchClosed();
        if (adapter != null) {
            adapter.filter("");
        }
    }
}
