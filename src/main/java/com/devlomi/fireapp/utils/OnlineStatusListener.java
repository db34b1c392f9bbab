/*
 * Reports one boolean back to the broadcast sweep. Of the restores UserBroadcastsListener starts,
 * only the one whose id matches the last group key passes its success on to the sweep's callback.
 */
package com.devlomi.fireapp.utils;

class OnlineStatusListener implements GroupUtils.StatusCallback {
    final UserBroadcastsListener owner;
    final String expectedId;

    OnlineStatusListener(UserBroadcastsListener owner, String expectedId) {
        this.owner = owner;
        this.expectedId = expectedId;
    }

    @Override
    public void onResult(boolean success, String id) {
        if (expectedId.equals(id)) {
            GroupUtils.BooleanResultCallback cb = owner.callback;
            if(cb!=null){
                cb.onResult(success);
            }
        }
    }
}
