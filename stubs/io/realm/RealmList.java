// Stand-in for Realm (io.realm): Realm is served but its native library runs only on Android devices.
// One in-memory store for the process; live results re-run their query when a write is committed.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    private transient LiveCollection<E> live;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        for (E item : items) {
            add(item);
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public RealmQuery<E> where() {
        // Queries the plain list's items; Realm throws when the list is not managed.
        return new RealmQuery<E>(Realm.getDefaultInstance(), null, this);
    }

    private LiveCollection<E> live() {
        if (live == null) {
            live = new LiveCollection<>(this, () -> this);
            live.take();
        }
        return live;
    }

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        live().addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        live().addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmList<E>> listener) {
        live().removeListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        live().removeListener(listener);
    }
}
