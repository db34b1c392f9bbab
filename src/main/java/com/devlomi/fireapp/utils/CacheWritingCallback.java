/*
 * Passes a result on to the wrapped callback, caching a non-null path in ValueCache under the key
 * first; a null result starts ValueCache.fetch, whose outcome reaches the wrapped callback through
 * CallbackDelegate.
 */
package com.devlomi.fireapp.utils;

final class CacheWritingCallback implements ValueCache.ResultCallback {
    final ValueCache.ResultCallback callback;
    final String key;

    CacheWritingCallback(String key, ValueCache.ResultCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onError() {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onResult(String filepath) {
        if (filepath == null) {
            ValueCache.fetch(key, new CallbackDelegate(this));
        } else {
            // The path is cached before the wrapped callback runs, even when that callback is
            // null.
            ValueCache.put(key, filepath);
            if (callback != null) {
                callback.onResult(filepath);
                return;
            }
        }
    }
}
