// Stand-in for android.arch.lifecycle 1.1.1 (not served): what the support library and the app call.
// Values are delivered on the main looper to observers whose owner is at least STARTED.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, LifecycleBoundObserver> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version;

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    /**
     * There is no main-thread check here; the library's setValue throws IllegalStateException off
     * the main thread.
     */
    protected void setValue(T value) {
        data = value;
        version++;
        for (LifecycleBoundObserver observer : new ArrayList<>(observers.values())) {
            observer.dispatch();
        }
    }

    protected void postValue(final T value) {
        // Each post is delivered in turn here; the library keeps only the latest value posted
        // before its task runs.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver bound = new LifecycleBoundObserver(owner, observer);
        observers.put(observer, bound);
        owner.getLifecycle().addObserver(bound);
        bound.dispatch();
    }

    public void removeObserver(Observer<? super T> observer) {
        LifecycleBoundObserver bound = observers.remove(observer);
        if (bound != null) {
            bound.owner.getLifecycle().removeObserver(bound);
        }
    }

    class LifecycleBoundObserver implements LifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int lastVersion;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        void onStateChanged() {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                dispatch();
            }
        }

        @SuppressWarnings("unchecked")
        void dispatch() {
            if (data != NOT_SET && lastVersion < version
                    && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                lastVersion = version;
                observer.onChanged((T) data);
            }
        }
    }
}
