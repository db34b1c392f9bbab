// Stand-in for Realm (io.realm): Realm is served but its native library runs only on Android devices.
// One in-memory store for the process; live results re-run their query when a write is committed.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every stored object and change here lives in process memory only, and unlike Realm nothing is
 * written to a file.
 */
public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static Realm instance;
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private final List<WeakReference<LiveCollection<?>>> live = new ArrayList<>();
    private int transactionDepth;
    /** How many writes were committed. */
    private int version;

    public static void init(Context context) {
        getDefaultInstance();
    }

    /**
     * Every thread gets this one shared instance, unlike Realm, which opens a separate
     * reference-counted instance for each thread.
     */
    public static synchronized Realm getDefaultInstance() {
        if (instance == null) {
            instance = new Realm();
        }
        return instance;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    /**
     * A second begin only nests here, where Realm throws because a write transaction is already
     * open.
     */
    public synchronized void beginTransaction() {
        transactionDepth++;
    }

    public void commitTransaction() {
        synchronized (this) {
            transactionDepth--;
            if (transactionDepth > 0) {
                return;
            }
            version++;
        }
        notifyLive();
    }

    public boolean isInTransaction() {
        return transactionDepth > 0;
    }

    /**
     * The finally commits even when the transaction throws, where Realm cancels it and rolls its
     * writes back.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * The object itself is stored and returned rather than a managed copy, and an already stored
     * primary key is not rejected as Realm would reject it.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        store(object, false, new IdentityHashMap<>());
        return object;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store(object, true, new IdentityHashMap<>());
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (this) {
            table(clazz).clear();
        }
    }

    /**
     * Does nothing, and isClosed stays false, unlike Realm, where closing releases the instance.
     */
    public void close() {
    }

    public boolean isClosed() {
        return false;
    }

    synchronized void remove(RealmModel object) {
        Iterator<RealmModel> it = table(object.getClass()).iterator();
        while (it.hasNext()) {
            if (it.next() == object) {
                it.remove();
            }
        }
    }

    synchronized boolean holds(RealmModel object) {
        for (RealmModel stored : table(object.getClass())) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }

    synchronized List<RealmModel> rows(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    synchronized int version() {
        return version;
    }

    synchronized void register(LiveCollection<?> collection) {
        live.add(new WeakReference<>(collection));
    }

    private List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    /**
     * Stores the object and every object it links to; an object whose primary key is already
     * stored takes that one's place when update is true.
     */
    private synchronized void store(RealmModel object, boolean update, Map<Object, Boolean> seen) {
        if (object == null || seen.put(object, true) != null) {
            return;
        }
        List<RealmModel> table = table(object.getClass());
        int index = -1;
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object || update && samePrimaryKey(table.get(i), object)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            table.add(object);
        } else {
            table.set(index, object);
        }
        for (Field field : LiveCollection.fields(object.getClass())) {
            Object value = LiveCollection.read(field, object);
            if (value instanceof RealmModel) {
                store((RealmModel) value, update, seen);
            } else if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    if (item instanceof RealmModel) {
                        store((RealmModel) item, update, seen);
                    }
                }
            }
        }
    }

    private static boolean samePrimaryKey(RealmModel a, RealmModel b) {
        for (Field field : LiveCollection.fields(a.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = LiveCollection.read(field, a);
                return key != null && key.equals(LiveCollection.read(field, b));
            }
        }
        return false;
    }

    private void notifyLive() {
        final List<LiveCollection<?>> collections = new ArrayList<>();
        synchronized (this) {
            Iterator<WeakReference<LiveCollection<?>>> it = live.iterator();
            while (it.hasNext()) {
                LiveCollection<?> collection = it.next().get();
                if (collection == null) {
                    it.remove();
                } else {
                    collections.add(collection);
                }
            }
        }
        // Changes always reach listeners on the main looper, whatever thread added them, where
        // Realm delivers on the listener's own thread.
        Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            final List<Runnable> deliveries = new ArrayList<>();
            for (LiveCollection<?> collection : collections) {
                deliveries.add(collection.refresh());
            }
            main.post(() -> {
                for (Runnable delivery : deliveries) {
                    delivery.run();
                }
            });
        } else {
            main.post(() -> {
                for (LiveCollection<?> collection : collections) {
                    collection.refresh().run();
                }
            });
        }
    }
}
