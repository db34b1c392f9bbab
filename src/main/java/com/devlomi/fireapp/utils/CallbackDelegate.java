/*
 * Forwards a ValueCache.fetch outcome straight to the owning CacheWritingCallback's wrapped
 * callback, doing nothing when it is null; the fetched value is not cached here.
 */
package com.devlomi.fireapp.utils;

class CallbackDelegate implements ValueCache.FetchCallback {
    final CacheWritingCallback owner;

    CallbackDelegate(CacheWritingCallback param) {
        this.owner = param;
    }

    @Override
    public void onError() {
        if (owner.callback != null) {
            owner.callback.onError();
        }
    }

    @Override
    public void onResult(String filepath) {
        if (owner.callback != null) {
            owner.callback.onResult(filepath);
        }
    }
}
