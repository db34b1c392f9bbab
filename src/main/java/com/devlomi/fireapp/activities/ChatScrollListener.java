/*
 * Watches the chat RecyclerView and, once scrolling settles, either shows the scroll-down button
 * or hides it and clears the unread count.
 */
package com.devlomi.fireapp.activities;

import android.support.v7.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {

    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        super();

        this.activity = activity;

    }

    //track if the recyclerview scrolled down to last message or not
    //if not it will show [FAB]
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


        // Only the idle state is checked, so positions are compared after a fling ends rather than
        // on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With 10 messages the last index is 9; any other last visible position, such as 7,
            // counts as not at the bottom.
            if (activity.getLastVisibleItemPosition() != activity.messageList.size() - 1) {


                // isShown keeps an already visible button from being shown again.
                if (!activity.scrollDownFab.isShown()) {
                    activity.scrollDownFab.show();
                }
            } else {
                activity.scrollDownFab.hide();
                activity.clearUnreadCount();
            }

        }
    }
}
