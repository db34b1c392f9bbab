/*
 * Handles a tap on the status tab's own row, asking the fragment's hasMyStatuses which screen to
 * open.
 */
package app.ui.core.fragments;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.CameraActivity;
import com.devlomi.fireapp.activities.MyStatusActivity;

/**
 * "My status" lists this user's statuses; with none, the camera takes one.
 */
class MyStatusClickListener implements View.OnClickListener {
    final StatusesFragment fragment;

    MyStatusClickListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.hasMyStatuses()) {
            // Started for a result with the request code StatusesFragment.CAMERA, so that the
            // fragment's onActivityResult receives the photo or video taken and posts it as a new
            // status.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), CameraActivity.class), StatusesFragment.CAMERA);
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), MyStatusActivity.class));
        }
    }
}
