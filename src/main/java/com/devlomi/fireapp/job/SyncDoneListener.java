/*
 * Counts down the latch that SyncContactsTagJob waits on. The latch starts at one, so the first
 * onSyncComplete releases the wait and any later call has no effect.
 */
package com.devlomi.fireapp.job;

import com.devlomi.fireapp.utils.ContactUtils;

import java.util.concurrent.CountDownLatch;

/**
 * Lets SyncContactsTagJob end once the contacts are synced.
 */
final class SyncDoneListener implements ContactUtils.ContactSyncListener {
    final CountDownLatch done;

    SyncDoneListener(CountDownLatch done) {
        this.done = done;
    }

    @Override
    public void onSyncComplete() {
        done.countDown();
    }
}
