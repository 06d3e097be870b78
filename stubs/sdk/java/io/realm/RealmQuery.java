/*
 * Stand-in for Realm Java's io.realm.RealmQuery (Realm's core is native and Android-only). Filters
 * the in-memory store by reflection: a field path such as "order.status" follows links (a null
 * link gives null), and a path through a list matches if any element matches ("categoryIds.ID").
 * AND binds tighter than or(); groups nest. Sorting puts nulls first when ascending, like Realm.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions are plain predicates run over stored objects under the store lock; unlike Realm, no
 * field name or value type is checked when a condition is added, so a bad name throws only when
 * the query meets a row, and mismatched types meet in Comparable.compareTo.
 */
public class RealmQuery<E> {
    private final Class<E> clazz;
    /** Open groups, innermost first; each is an OR of AND-lists. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return where(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return where(fieldName, v -> !equal(v, value));
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        return where(fieldName, v -> Arrays.stream(values).anyMatch(value -> equal(v, value)));
    }

    public RealmQuery<E> greaterThan(String fieldName, Object value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Object value) {
        return where(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Object value) {
        return where(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Object value) {
        return where(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return where(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(matcher(groups.pop()));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    /** The first field decides; later ones break ties. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        for (int i = 0; i < fieldNames.length; i++) {
            String[] path = fieldNames[i].split("\\.");
            // A path through a list sorts by its first element here, where Realm rejects sorting
            // across a to-many link.
            Comparator<Object> byField = (a, b) -> compare(first(a, path), first(b, path));
            byField = sortOrders[i] == Sort.DESCENDING ? byField.reversed() : byField;
            order = order == null ? byField : order.thenComparing(byField);
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(snapshot(), false);
    }

    public RealmResults<E> findAllAsync() {
        // On a thread without a Looper these results load at once, where Realm's findAllAsync
        // throws IllegalStateException.
        return new RealmResults<>(snapshot(), true);
    }

    public E findFirst() {
        List<E> rows = snapshot().get();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The query as it stands now; later changes to this builder do not alter it. */
    private Supplier<List<E>> snapshot() {
        Predicate<Object> filter = matcher(groups.getLast());
        Comparator<Object> sortOrder = order;
        return () -> Realm.select(clazz, filter, sortOrder);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        String[] path = fieldName.split("\\.");
        return add(row -> {
            List<Object> values = new ArrayList<>();
            collect(row, path, 0, values);
            return values.stream().anyMatch(test);
        });
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static Predicate<Object> matcher(List<List<Predicate<Object>>> group) {
        List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        group.forEach(conditions -> alternatives.add(new ArrayList<>(conditions)));
        return row -> alternatives.stream().anyMatch(conditions -> conditions.stream().allMatch(c -> c.test(row)));
    }

    private static void collect(Object object, String[] path, int index, List<Object> out) {
        if (object == null || index == path.length) {
            out.add(object);
            return;
        }
        Object value = Realm.get(object, path[index]);
        if (value instanceof List && index + 1 < path.length) {
            for (Object element : (List<?>) value) {
                collect(element, path, index + 1, out);
            }
        } else {
            collect(value, path, index + 1, out);
        }
    }

    private static Object first(Object row, String[] path) {
        List<Object> values = new ArrayList<>();
        collect(row, path, 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    static boolean equal(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compare(a, b) == 0 : Objects.equals(a, b);
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
