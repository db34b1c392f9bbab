// Stand-in for Realm (io.realm): Realm is served but its native library runs only on Android devices.
// One in-memory store for the process; live results re-run their query when a write is committed.
package io.realm;

public abstract class RealmObject implements RealmModel {
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static void deleteFromRealm(RealmModel object) {
        Realm.getDefaultInstance().remove(object);
    }

    public final boolean isValid() {
        // False for an object that was never stored; Realm calls unmanaged objects valid.
        return Realm.getDefaultInstance().holds(this);
    }
}
