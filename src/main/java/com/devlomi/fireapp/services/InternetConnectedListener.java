package com.devlomi.fireapp.services;

/**
 * What runs each time the connection to the server comes back (InternetConnectedValueListener).
 */
interface InternetConnectedListener {
    /**
     * This runs on every reconnection, so each method must cope with being run again.
     */
    void resumeOnReconnect();

    void syncOnReconnect();

    void refreshOnReconnect();

    void restoreOnReconnect();
}
