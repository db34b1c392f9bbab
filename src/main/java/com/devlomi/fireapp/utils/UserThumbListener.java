/*
 * Forwards each thumbnail string it receives, null included, unchanged to the wrapped GroupManager
 * callback.
 */
package com.devlomi.fireapp.utils;

/**
 * Hands a group's thumbnail on.
 */
final class UserThumbListener implements GroupManager.StringCallback {
    final GroupManager.StringCallback callback;

    UserThumbListener(GroupManager.StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String thumbImg) {
        callback.onResult(thumbImg);
    }
}
