package com.devlomi.fireapp.activities;

import android.view.View;

import com.devlomi.fireapp.utils.GroupLinkUtil;

//Fetch the Link (Ask for it from server)
class ShareGroupLinkFetchListener implements View.OnClickListener {

    final ShareGroupLinkActivity activity;
    final String link;

    ShareGroupLinkFetchListener(ShareGroupLinkActivity activity, String link) {

        this.activity = activity;
        this.link = link;

    }

    @Override
    public void onClick(View view) {
        //show the loading and let the callback handle the result
        activity.setLoading(true);
        // The passed link is fetched; the callback turns loading off on success only.
        GroupLinkUtil.fetchLink(link, new ShareGroupLinkLoadCallback(this));


    }
}
