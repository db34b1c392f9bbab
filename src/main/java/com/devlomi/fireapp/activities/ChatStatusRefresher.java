package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.TimeHelper;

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
        if (!activity.statusText.equals("Online")) {
            //and the last seen is not zero
            if (activity.lastSeen != 0) {
                //refresh it
                activity.statusText = TimeHelper.getLastSeenText(activity.lastSeen);
                activity.statusTextView.setText(activity.statusText);
                activity.updateStatusLayout(false);

            }
            //run again every two minutes
            activity.handler.postDelayed(this, 2 * 60 * 1000);

        }

    }
}
