package com.devlomi.fireapp.common;

import android.arch.lifecycle.ViewModel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * A view model that is its own coroutine scope. Coroutines launched from it run on uiContext as
 * children of job, which is cancelled when the view model is cleared.
 */
public abstract class ScopedViewModel extends ViewModel implements CoroutineScope {
    private Job job ;
    private final CoroutineContext uiContext;


    public ScopedViewModel(CoroutineContext uiContext) {
        this.uiContext=uiContext;
        job = JobKt.Job((Job) null);

    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return uiContext.plus(job);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        job.cancel((CancellationException) null);
    }
}
