// Stand-in for Firebase Realtime Database (not served): one in-memory tree for the whole process plays the
// server; listeners are called on the main looper after each change.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object stored;

    DataSnapshot(DatabaseReference ref, Object stored) {
        this.ref = ref;
        this.stored = stored;
    }

    public Object getValue() {
        return Values.toPlain(stored);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Values.convert(stored, valueType);
    }

    public DataSnapshot child(String path) {
        Object node = stored;
        for (String key : FirebaseDatabase.split(DatabaseReference.normalize(path))) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(ref.child(path), node);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return stored instanceof Map;
    }

    public boolean exists() {
        return stored != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (stored instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) stored).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return stored instanceof Map ? ((Map<?, ?>) stored).size() : 0;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + stored + " }";
    }
}
