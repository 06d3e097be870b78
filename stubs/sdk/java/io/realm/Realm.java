/*
 * Stand-in for Realm Java's io.realm.Realm. Realm's core is native and Android-only, so it cannot
 * run here. This keeps the app's plain model objects in one process-wide in-memory store (empty
 * from Realm.init on, like a new process): queries return the stored instances themselves, and
 * changes made to them inside a transaction stick. One lock serialises transactions; reads from
 * other threads wait for the running transaction to end, so they see committed data only. A
 * cancelled transaction restores which objects are stored (not their field values). After each
 * commit, live results on Looper threads re-run and fire their change listeners.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * All state is static, so each Realm is only a handle onto one shared store: unlike Realm's
 * reference-counted, thread-confined instances, a handle made on one thread works on any other
 * without the wrong-thread IllegalStateException Realm raises.
 */
public class Realm {
    private static final ReentrantLock lock = new ReentrantLock();
    private static final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private static final Set<Object> stored = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<>();
    private static Map<Class<?>, List<RealmModel>> undo;
    private static volatile RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        lock.lock();
        try {
            tables.clear();
            stored.clear();
            synchronized (liveResults) {
                liveResults.clear();
            }
            defaultConfiguration = new RealmConfiguration.Builder().build();
        } finally {
            lock.unlock();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        if (lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        lock.lock();
        undo = new HashMap<>();
        tables.forEach((clazz, rows) -> undo.put(clazz, new ArrayList<>(rows)));
    }

    public void commitTransaction() {
        checkInTransaction();
        undo = null;
        lock.unlock();
        synchronized (liveResults) {
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else {
                    results.handler.post(results::refresh);
                }
            }
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        tables.clear();
        tables.putAll(undo);
        stored.clear();
        undo.values().forEach(stored::addAll);
        undo = null;
        lock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        try {
            // Realm refuses createObject(Class) for a class with a primary key and returns a
            // managed proxy; here any class is built with its no-argument constructor and the
            // plain instance itself is stored, with no key check.
            E object = clazz.getDeclaredConstructor().newInstance();
            add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Stores the object and every object it links to; a primary key already stored throws. */
    public <E extends RealmModel> E copyToRealm(E object) {
        // Realm stores a managed copy and leaves the argument unmanaged; here the argument and its
        // linked objects become the stored rows, so writing to them later changes stored data even
        // outside a transaction, where Realm would throw.
        return upsert(object, false, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    /** Stores the object and every object it links to; one with a stored primary key updates that row. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Realm throws IllegalArgumentException for a class without a primary key; here such an
        // object is simply added as a new row unless that same instance is already stored.
        return upsert(object, true, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    /**
     * Realm's insertOrUpdate returns nothing and leaves the argument unmanaged; here it is
     * copyToRealmOrUpdate, so the argument itself is stored.
     */
    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    public void deleteAll() {
        checkInTransaction();
        tables.clear();
        stored.clear();
    }

    /** The store is process-wide, so there is nothing to release. */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E upsert(E object, boolean update, Set<Object> seen) {
        if (object == null || !seen.add(object)) {
            return object;
        }
        E target = object;
        if (!stored.contains(object)) {
            Field key = primaryKey(object.getClass());
            E existing = null;
            if (key != null) {
                for (RealmModel row : tables.getOrDefault(object.getClass(), Collections.emptyList())) {
                    if (RealmQuery.equal(get(row, key), get(object, key))) {
                        existing = (E) row;
                        break;
                    }
                }
            }
            if (existing == null) {
                add(object);
            } else if (!update) {
                // Realm reports a duplicate key with RealmPrimaryKeyConstraintException rather
                // than IllegalArgumentException.
                throw new IllegalArgumentException("Primary key value already exists: " + get(object, key));
            } else {
                for (Field field : fields(object.getClass())) {
                    set(existing, field, get(object, field));
                }
                target = existing;
                seen.add(existing);
            }
        }
        for (Field field : fields(target.getClass())) {
            Object value = get(target, field);
            if (value instanceof RealmModel) {
                set(target, field, upsert((RealmModel) value, update, seen));
            } else if (value instanceof List) {
                List<Object> list = (List<Object>) value;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof RealmModel) {
                        list.set(i, upsert((RealmModel) list.get(i), update, seen));
                    }
                }
            }
        }
        return target;
    }

    private static void add(RealmModel object) {
        checkInTransaction();
        tables.computeIfAbsent(object.getClass(), clazz -> new ArrayList<>()).add(object);
        stored.add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).managed = true;
        }
    }

    private static void checkInTransaction() {
        if (!lock.isHeldByCurrentThread() || undo == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static void delete(Collection<?> objects) {
        checkInTransaction();
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(objects);
        tables.values().forEach(rows -> rows.removeIf(doomed::contains));
        stored.removeAll(doomed);
    }

    static boolean contains(Object object) {
        lock.lock();
        try {
            return stored.contains(object);
        } finally {
            lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> select(Class<E> clazz, Predicate<Object> filter, Comparator<Object> order) {
        lock.lock();
        try {
            List<E> rows = new ArrayList<>();
            for (RealmModel row : tables.getOrDefault(clazz, Collections.emptyList())) {
                if (filter.test(row)) {
                    rows.add((E) row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            return rows;
        } finally {
            lock.unlock();
        }
    }

    static void track(RealmResults<?> results) {
        synchronized (liveResults) {
            liveResults.add(new WeakReference<>(results));
        }
    }

    /** Persisted fields: declared below RealmObject, neither static nor transient. */
    static List<Field> fields(Class<?> clazz) {
        return fieldCache.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Object get(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return get(object, field);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
