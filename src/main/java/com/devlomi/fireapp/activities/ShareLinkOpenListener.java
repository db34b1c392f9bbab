package com.devlomi.fireapp.activities;

import android.view.View;

import com.devlomi.fireapp.utils.IntentUtils;

//Open the link
//Called when user clicks on open (Icon).
class ShareLinkOpenListener implements View.OnClickListener {

    final ShareGroupLinkActivity activity;

    ShareLinkOpenListener(ShareGroupLinkActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // Unlike ShareLinkClickListener, this does not check that the group link exists.
        activity.startActivity(IntentUtils.getLinkIntent(activity.getLinkUrl()));
    }
}
