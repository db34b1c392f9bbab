/*
 * Copies the group link URL from ShareGroupLinkActivity to the clipboard and confirms with a short
 * toast.
 */
package com.devlomi.fireapp.activities;

import android.view.View;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.ClipboardUtil;

//Copy to clip-board listener (When user clicks on copy).
class CopyGroupLinkListener implements View.OnClickListener {

    final ShareGroupLinkActivity activity;

    CopyGroupLinkListener(ShareGroupLinkActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // The URL is read at click time, so it reflects whatever link the activity holds at that
        // moment.
        ClipboardUtil.copy(activity, activity.getLinkUrl());
        Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();

    }
}
