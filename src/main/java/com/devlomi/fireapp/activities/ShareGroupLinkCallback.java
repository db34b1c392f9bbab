/*
 * Receives the outcome of fetching the group link: on failure it shows the link error, and on
 * success it reveals the layout and stores the link.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.GroupLinkUtil;

//callback of fetching the group link
class ShareGroupLinkCallback implements GroupLinkUtil.LinkListener {

    final ShareGroupLinkActivity activity;

    ShareGroupLinkCallback(ShareGroupLinkActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onLinkFailed() {
        activity.showLinkError();


    }

    /**
     * The layout is made visible first, then setLink fills in the returned link.
     */
    @Override
    public void onLinkLoaded(String response) {


        //show the layout
        activity.showLayout();

        //received successfully
        activity.setLink(response);

    }
}
