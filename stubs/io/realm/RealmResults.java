// Stand-in for Realm (io.realm): Realm is served but its native library runs only on Android devices.
// One in-memory store for the process; live results re-run their query when a write is committed.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final LiveCollection<E> live;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.live = new LiveCollection<>(this, query::run);
        live.take();
    }

    /** The query's rows as of the last committed write. */
    private List<E> rows() {
        return live.items();
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public boolean isValid() {
        // Always true in this stub, unlike Realm, where results stop being valid once their Realm
        // instance is closed.
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public E first() {
        return rows().get(0);
    }

    public E last() {
        return rows().get(rows().size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<E>(Realm.getDefaultInstance(), null, this);
    }

    public RealmResults<E> sort(String field) {
        return where().sort(field).findAll();
    }

    public RealmResults<E> sort(String field, Sort order) {
        return where().sort(field, order).findAll();
    }

    public boolean deleteAllFromRealm() {
        for (E row : rows()) {
            Realm.getDefaultInstance().remove((RealmModel) row);
        }
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        live.addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        live.addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        live.removeListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        live.removeListener(listener);
    }

    public void removeAllChangeListeners() {
        live.removeAllListeners();
    }
}
