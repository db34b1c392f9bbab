package com.devlomi.fireapp.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Text values of the server's config node, kept here by key once read (CacheWritingCallback).
 */
class ValueCache {
    /**
     * A plain HashMap with no locking; entries are only added or replaced, never removed here.
     */
    private static final Map<String, String> values = new HashMap<>();

    interface ResultCallback {
        void onError();

        void onResult(String value);
    }

    interface StringCallback {
        void onError();

        void onResult(String value);
    }

    /** A fetch's answer: a missing value, or one that isn't text, is an error. */
    interface FetchCallback extends StringCallback {
    }

    static void fetch(String key, FetchCallback callback) {
        // A single read: later changes on the server are not seen by this fetch.
        FireConstants.configRef.child(key).addListenerForSingleValueEvent(new ValueCallbackListener(callback));
    }

    static void put(String key, String value) {
        values.put(key, value);
    }
}
