package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.TimeUtils;

//Refresh the status of the friend from the last seen
class ChatStatusRefresher implements Runnable {

    /**
     * Chat screen holding the status fields and the handler.
     */
    final ChatActivity activity;

    ChatStatusRefresher(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void run() {
        //if the friend is not online right now
        if (!activity.userStatus.equals("Online")) {
            //and the last seen is not zero
            if (activity.lastSeen != 0) {
                //refresh it
                activity.userStatus = TimeUtils.formatLastSeen(activity.lastSeen);
                activity.statusTextView.setText(activity.userStatus);
                activity.updateStatusView(false);

            }
            //run again every two minutes
            activity.handler.postDelayed(this, 2 * 60 * 1000);

        }

    }
}
