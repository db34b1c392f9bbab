// Stand-in for android.arch.lifecycle 1.1.1 (not served): what the support library and the app call.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                markState(State.CREATED);
                break;
            case ON_START:
            case ON_PAUSE:
                markState(State.STARTED);
                break;
            case ON_RESUME:
                markState(State.RESUMED);
                break;
            case ON_DESTROY:
                markState(State.DESTROYED);
                break;
            default:
                break;
        }
    }

    public void markState(State state) {
        this.state = state;
        // Only LiveData's bound observers are told here; the library also sends events to other
        // observers and catches newly added ones up to the current state.
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observer instanceof LiveData.LifecycleBoundObserver) {
                ((LiveData.LifecycleBoundObserver) observer).onStateChanged();
            }
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}
