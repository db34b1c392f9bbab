// Stand-in for Realm (io.realm): Realm is served but its native library runs only on Android devices.
// One in-memory store for the process; live results re-run their query when a write is committed.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

/** The change tracking that RealmResults and RealmList share. */
final class LiveCollection<E> {
    private final Object owner;
    private final Supplier<List<E>> source;
    private final List<Object> listeners = new ArrayList<>();
    private List<E> items = new ArrayList<>();
    /** What the items held when taken, kept only while someone listens. */
    private List<String> prints;
    private int takenAt = -1;
    private boolean registered;

    LiveCollection(Object owner, Supplier<List<E>> source) {
        this.owner = owner;
        this.source = source;
    }

    /**
     * With nobody listening the contents are taken again on the first read after a write; a
     * listened collection is brought up to date by Realm after each write, with the listeners.
     */
    List<E> items() {
        // Listened contents stay as taken until a commit, even when stored objects are edited in
        // between; Realm refuses such edits outside a write transaction.
        if (listeners.isEmpty() && takenAt != Realm.getDefaultInstance().version()) {
            take();
        }
        return items;
    }

    /** Takes the source's contents as they are now, without telling the listeners. */
    List<E> take() {
        takenAt = Realm.getDefaultInstance().version();
        items = new ArrayList<>(source.get());
        prints = listeners.isEmpty() ? null : prints(items);
        return items;
    }

    void addListener(Object listener) {
        listeners.add(listener);
        if (listeners.size() == 1) {
            take();
        }
        if (!registered) {
            registered = true;
            Realm.getDefaultInstance().register(this);
        }
    }

    void removeListener(Object listener) {
        listeners.remove(listener);
    }

    void removeAllListeners() {
        listeners.clear();
    }

    /** Takes the new contents and returns the delivery of what changed to the listeners. */
    @SuppressWarnings("unchecked")
    Runnable refresh() {
        if (listeners.isEmpty()) {
            take();
            return () -> { };
        }
        List<E> old = items;
        List<String> oldPrints = prints;
        List<E> now = take();
        List<Integer> deletions = new ArrayList<>();
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) {
            if (indexOf(now, old.get(i)) == -1) {
                deletions.add(i);
            }
        }
        for (int i = 0; i < now.size(); i++) {
            int before = indexOf(old, now.get(i));
            if (before == -1) {
                insertions.add(i);
            } else if (!oldPrints.get(before).equals(prints.get(i))) {
                changes.add(i);
            }
        }
        boolean moved = deletions.isEmpty() && insertions.isEmpty() && !sameOrder(old, now);
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty() && !moved) {
            return () -> { };
        }
        final OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet(deletions, insertions, changes);
        final List<Object> targets = new ArrayList<>(listeners);
        return () -> {
            for (Object listener : targets) {
                if (listener instanceof RealmChangeListener) {
                    ((RealmChangeListener<Object>) listener).onChange(owner);
                } else {
                    ((OrderedRealmCollectionChangeListener<Object>) listener).onChange(owner, changeSet);
                }
            }
        };
    }

    private static boolean sameOrder(List<?> a, List<?> b) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(List<?> list, Object item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> prints(List<?> list) {
        List<String> prints = new ArrayList<>();
        for (Object item : list) {
            StringBuilder out = new StringBuilder();
            print(item, 3, out);
            prints.add(out.toString());
        }
        return prints;
    }

    /** The values an object holds, followed into linked objects down to the given depth. */
    private static void print(Object value, int depth, StringBuilder out) {
        if (value instanceof RealmModel) {
            if (depth == 0) {
                out.append('@').append(System.identityHashCode(value));
                return;
            }
            out.append('{');
            for (Field field : fields(value.getClass())) {
                print(read(field, value), depth - 1, out);
                out.append(',');
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            for (Object item : (Collection<?>) value) {
                print(item, depth - 1, out);
                out.append(',');
            }
            out.append(']');
        } else {
            out.append(value);
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The values at a dotted path; a list on the way gives the values of each of its items. */
    static List<Object> values(Object object, String path) {
        List<Object> values = new ArrayList<>();
        collect(object, path.split("\\."), 0, values);
        return values;
    }

    private static void collect(Object object, String[] names, int index, List<Object> values) {
        if (object instanceof Collection) {
            for (Object item : (Collection<?>) object) {
                collect(item, names, index, values);
            }
            return;
        }
        if (index == names.length) {
            values.add(object);
            return;
        }
        if (object == null) {
            if (index > 0) {
                values.add(null);
            }
            return;
        }
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(names[index])) {
                collect(read(field, object), names, index + 1, values);
                return;
            }
        }
        throw new IllegalArgumentException("No field " + names[index] + " in " + object.getClass().getName());
    }
}
