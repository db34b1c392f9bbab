// Stand-in for Realm (io.realm): Realm is served but its native library runs only on Android devices.
// One in-memory store for the process; live results re-run their query when a write is committed.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Conditions run in memory over a snapshot of the rows each time results are read; unlike Realm,
 * field names and types are not checked when a condition is added, so a bad field fails only once
 * a row is tested and never on an empty table.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> base;
    /** Conditions joined by or(): each group's conditions must all hold. */
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz, List<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> where(String field, Predicate<Object> test) {
        groups.get(groups.size() - 1).add(row -> {
            for (Object value : LiveCollection.values(row, field)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return where(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return where(field, v -> v != null && (casing == Case.SENSITIVE ? v.equals(value) : ((String) v).equalsIgnoreCase(value)));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        groups.get(groups.size() - 1).add(row -> {
            for (Object v : LiveCollection.values(row, field)) {
                if (same(v, value)) {
                    return false;
                }
            }
            return true;
        });
        return this;
    }

    public RealmQuery<E> in(String field, Object[] values) {
        return where(field, v -> Arrays.asList(values).contains(v));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return where(field, v -> v != null && (casing == Case.SENSITIVE ? ((String) v).contains(value)
                : ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))));
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return where(field, v -> v != null && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return where(field, v -> v != null && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> isNull(String field) {
        return where(field, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return where(field, v -> v != null);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (Object row : base != null ? new ArrayList<>(base) : realm.rows(clazz)) {
            for (List<Predicate<Object>> group : groups) {
                if (group.stream().allMatch(test -> test.test(row))) {
                    rows.add((E) row);
                    break;
                }
            }
        }
        if (sortField != null) {
            Comparator<E> order = Comparator.comparing(row -> (Comparable<Object>) LiveCollection.values(row, sortField).get(0),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(sortOrder == Sort.ASCENDING ? order : order.reversed());
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }

    /** The largest value of a number field among the matches, null when none match. */
    public Number max(String field) {
        Number max = null;
        for (E row : run()) {
            Number value = (Number) LiveCollection.values(row, field).get(0);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) max = value;
        }
        return max;
    }
}
