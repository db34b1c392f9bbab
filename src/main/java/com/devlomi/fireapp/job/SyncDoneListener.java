package com.devlomi.fireapp.job;

import com.devlomi.fireapp.utils.DateFormatter;

import java.util.concurrent.CountDownLatch;

/**
 * Lets SyncContactsTagJob end once the contacts are synced.
 */
final class SyncDoneListener implements DateFormatter.ContactSyncListener {
    final CountDownLatch done;

    SyncDoneListener(CountDownLatch done) {
        this.done = done;
    }

    @Override
    public void onSyncComplete() {
        done.countDown();
    }
}
