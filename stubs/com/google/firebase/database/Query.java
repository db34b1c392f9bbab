// Stand-in for Firebase Realtime Database (not served): one in-memory tree for the whole process plays the
// server; listeners are called on the main looper after each change.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private enum Order { KEY, CHILD, VALUE }

    final FirebaseDatabase database;
    final String path;
    private Order order;
    private String orderChild;
    private Object start;
    private Object end;
    private boolean hasStart;
    private boolean hasEnd;
    private int limitFirst;
    private int limitLast;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.order = order;
        query.orderChild = orderChild;
        query.start = start;
        query.end = end;
        query.hasStart = hasStart;
        query.hasEnd = hasEnd;
        query.limitFirst = limitFirst;
        query.limitLast = limitLast;
        return query;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(this, listener);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(listener);
    }

    /**
     * Does nothing in this stub, unlike Firebase, which keeps this location's data synced in its
     * local cache.
     */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Each orderBy call here replaces the previous order, where Firebase throws when a query is
     * given a second orderBy.
     */
    public Query orderByChild(String child) {
        Query query = copy();
        query.order = Order.CHILD;
        query.orderChild = child;
        return query;
    }

    public Query orderByKey() {
        Query query = copy();
        query.order = Order.KEY;
        return query;
    }

    public Query orderByValue() {
        Query query = copy();
        query.order = Order.VALUE;
        return query;
    }

    /**
     * Firebase throws when a start or end is set twice on a query; here a later call replaces the
     * earlier value.
     */
    private Query range(Object startValue, boolean setStart, Object endValue, boolean setEnd) {
        Query query = copy();
        if (setStart) {
            query.start = startValue;
            query.hasStart = true;
        }
        if (setEnd) {
            query.end = endValue;
            query.hasEnd = true;
        }
        return query;
    }

    public Query startAt(double value) {
        return range(value, true, null, false);
    }

    public Query startAt(String value) {
        return range(value, true, null, false);
    }

    public Query endAt(double value) {
        return range(null, false, value, true);
    }

    public Query endAt(String value) {
        return range(null, false, value, true);
    }

    public Query equalTo(String value) {
        return range(value, true, value, true);
    }

    public Query equalTo(double value) {
        return range(value, true, value, true);
    }

    public Query equalTo(boolean value) {
        return range(value, true, value, true);
    }

    /**
     * No checks here: Firebase throws on a limit below one or when a limit is already set, while
     * here zero means no limit and both limits can be set together.
     */
    public Query limitToFirst(int limit) {
        Query query = copy();
        query.limitFirst = limit;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        query.limitLast = limit;
        return query;
    }

    private Object orderValue(String key, Object value) {
        if (order == Order.KEY) {
            return key;
        } else if (order == Order.VALUE) {
            return value instanceof Map ? null : value;
        }
        Object node = value;
        for (String part : FirebaseDatabase.split(orderChild)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node instanceof Map ? null : node;
    }

    /** The children this query keeps from a node, in the query's order. */
    Object select(Object node) {
        if (order == null && !hasStart && !hasEnd && limitFirst == 0 && limitLast == 0) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            String key = (String) entry.getKey();
            Object at = orderValue(key, entry.getValue());
            if (hasStart && Values.compareValues(at, start) < 0 || hasEnd && Values.compareValues(at, end) > 0) {
                continue;
            }
            entries.add(new AbstractMap.SimpleImmutableEntry<>(key, entry.getValue()));
        }
        entries.sort((a, b) -> {
            int byValue = Values.compareValues(orderValue(a.getKey(), a.getValue()), orderValue(b.getKey(), b.getValue()));
            return byValue != 0 ? byValue : Values.compareKeys(a.getKey(), b.getKey());
        });
        if (limitFirst > 0 && entries.size() > limitFirst) {
            entries = entries.subList(0, limitFirst);
        }
        if (limitLast > 0 && entries.size() > limitLast) {
            entries = entries.subList(entries.size() - limitLast, entries.size());
        }
        Map<String, Object> selected = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            selected.put(entry.getKey(), entry.getValue());
        }
        return selected.isEmpty() ? null : Collections.unmodifiableMap(selected);
    }
}
