package com.devlomi.fireapp.activities;

import android.view.View;

import com.devlomi.fireapp.utils.IntentUtils;

//Open the Link
//it will open the link when the user press on the link
class ShareLinkClickListener implements View.OnClickListener {

    /**
     * Share screen holding the group and its link.
     */
    final ShareGroupLinkActivity activity;

    ShareLinkClickListener(ShareGroupLinkActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        //only if there is a link
        if (activity.group.getGroupLink() != null) {
            activity.startActivity(IntentUtils.getLinkIntent(activity.getLinkUrl()));
        }
    }
}
