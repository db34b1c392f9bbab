// Stand-in for Firebase Realtime Database (not served): one in-memory tree for the whole process plays the
// server; listeners are called on the main looper after each change.
// goOffline() drops this client's connection (its onDisconnect writes are made), goOnline() restores it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Object root = null;
    private final List<Registration> registrations = new ArrayList<>();
    private final Map<String, List<Runnable>> disconnectWrites = new LinkedHashMap<>();

    private static final class Registration {
        final Query query;
        final Object listener;
        Object last;
        boolean told;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
        // The stub starts connected, as if the server were already reached. Firebase reports false
        // on .info/connected until its first connection is made.
        root = setIn(null, split(".info/connected"), 0, true);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    public void goOffline() {
        List<Runnable> writes = new ArrayList<>();
        synchronized (this) {
            for (List<Runnable> list : disconnectWrites.values()) {
                writes.addAll(list);
            }
            disconnectWrites.clear();
        }
        for (Runnable write : writes) {
            write.run();
        }
        write(".info/connected", false);
    }

    public void goOnline() {
        write(".info/connected", true);
    }

    static String[] split(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : split(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Copies the maps along the path, so a value handed to a listener never changes after. */
    @SuppressWarnings("unchecked")
    private static Object setIn(Object node, String[] keys, int index, Object value) {
        if (index == keys.length) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>(Values::compareKeys);
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        Object child = setIn(copy.get(keys[index]), keys, index + 1, value);
        if (child == null) {
            copy.remove(keys[index]);
        } else {
            copy.put(keys[index], child);
        }
        return copy.isEmpty() ? null : Collections.unmodifiableMap(copy);
    }

    void write(String path, Object stored) {
        synchronized (this) {
            root = setIn(root, split(path), 0, stored);
        }
        fire();
        PushRelay.written(this, path, stored);
    }

    void update(String path, Map<String, Object> values) {
        synchronized (this) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                String child = DatabaseReference.join(path, entry.getKey());
                root = setIn(root, split(child), 0, Values.toStored(entry.getValue()));
            }
        }
        fire();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String child = DatabaseReference.join(path, entry.getKey());
            PushRelay.written(this, child, read(child));
        }
    }

    synchronized void onDisconnect(String path, Runnable write) {
        List<Runnable> writes = disconnectWrites.get(path);
        if (writes == null) {
            writes = new ArrayList<>();
            disconnectWrites.put(path, writes);
        }
        writes.add(write);
    }

    synchronized void cancelOnDisconnect(String path) {
        disconnectWrites.remove(path);
    }

    void addListener(Query query, Object listener) {
        synchronized (this) {
            registrations.add(new Registration(query, listener));
        }
        fire();
    }

    void readOnce(Query query, ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(query.getRef(), query.select(read(query.path)));
        post(() -> listener.onDataChange(snapshot));
    }

    /**
     * Every registration of this listener is dropped, whatever its query. In Firebase a listener
     * is removed only from the query it is removed from.
     */
    synchronized void removeListener(Object listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            if (it.next().listener == listener) {
                it.remove();
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Tells each listener whose data changed since it was last told. */
    private void fire() {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            for (final Registration registration : registrations) {
                Object now = registration.query.select(read(registration.query.path));
                if (registration.told && Objects.equals(registration.last, now)) {
                    continue;
                }
                deliveries.add(delivery(registration, registration.last, now));
                registration.last = now;
                registration.told = true;
            }
        }
        for (Runnable delivery : deliveries) {
            post(delivery);
        }
    }

    private Runnable delivery(Registration registration, Object before, Object now) {
        final Query query = registration.query;
        final Object listener = registration.listener;
        if (listener instanceof ValueEventListener) {
            final DataSnapshot snapshot = new DataSnapshot(query.getRef(), now);
            return () -> {
                if (isRegistered(listener)) {
                    ((ValueEventListener) listener).onDataChange(snapshot);
                }
            };
        }
        // Child listeners here get only added, changed and removed calls; onChildMoved and
        // onCancelled are never made. Firebase makes the first when an ordered query's order
        // shifts, and the second when a read is refused.
        final ChildEventListener children = (ChildEventListener) listener;
        final Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
        final Map<?, ?> fresh = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
        final DatabaseReference ref = query.getRef();
        return () -> {
            if (!isRegistered(listener)) {
                return;
            }
            for (Map.Entry<?, ?> entry : old.entrySet()) {
                if (!fresh.containsKey(entry.getKey())) {
                    children.onChildRemoved(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
                }
            }
            String previous = null;
            for (Map.Entry<?, ?> entry : fresh.entrySet()) {
                String key = (String) entry.getKey();
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), entry.getValue());
                if (!old.containsKey(key)) {
                    children.onChildAdded(snapshot, previous);
                } else if (!old.get(key).equals(entry.getValue())) {
                    children.onChildChanged(snapshot, previous);
                }
                previous = key;
            }
        };
    }

    private synchronized boolean isRegistered(Object listener) {
        for (Registration registration : registrations) {
            if (registration.listener == listener) {
                return true;
            }
        }
        return false;
    }
}
