/*
 * Activity that is its own coroutine scope on the main dispatcher; coroutines launched from it are
 * children of one job, which onDestroy cancels so none outlive the activity.
 */
package com.devlomi.fireapp.common;

import android.support.v7.app.AppCompatActivity;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public class ScopedActivity extends AppCompatActivity implements CoroutineScope {

    /**
     * A null parent makes this a root job, so only onDestroy cancels it.
     */
    private final Job job = JobKt.Job((Job) null);

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(job);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        job.cancel(null);
    }
}
