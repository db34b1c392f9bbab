package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.GroupLinkUtil;

//Receives the requested link of the group and hides the loading
class ShareGroupLinkLoadCallback implements GroupLinkUtil.LinkReceivedListener {

    /**
     * Fetch listener whose activity gets the link.
     */
    final ShareGroupLinkFetchListener parent;

    ShareGroupLinkLoadCallback(ShareGroupLinkFetchListener parent) {

        this.parent = parent;

    }

    @Override
    public void onLinkEmpty() {
    }

    @Override
    public void onLinkReceived(String response) {
        //received successfully
        parent.activity.setLink(response);
        // Loading ends only after the link is set.
        parent.activity.setLoading(false);

    }
}
