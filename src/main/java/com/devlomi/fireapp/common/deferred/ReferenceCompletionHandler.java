/*
 * Completion handler that toDeferredReference attaches with invokeOnCompletion; invoke gets the
 * completion cause, null after normal completion, forwards it to onCancelled and returns Unit to
 * satisfy Function1.
 */
package com.devlomi.fireapp.common.deferred;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CompletableDeferred;

final class ReferenceCompletionHandler extends Lambda implements Function1 {
    final CompletableDeferred $deferred;


    ReferenceCompletionHandler(CompletableDeferred deferred) {
        // Arity 1 matches Function1.
        super(1);
        this.$deferred = deferred;
    }

    @Override
    public Object invoke(Object receiver) {
        onCancelled((Throwable) receiver);
        return Unit.INSTANCE;
    }

    public final void onCancelled(Throwable it) {
        this.$deferred.isCancelled();
    }
}
