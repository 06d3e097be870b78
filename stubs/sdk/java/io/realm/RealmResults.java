/*
 * Stand-in for Realm Java's io.realm.RealmResults (Realm's core is native and Android-only): a
 * read-only list of stored objects. Like Realm's, results made on a Looper thread stay live: after
 * each commit they re-run their query on that thread and fire their change listeners; findAllAsync
 * results load on the next turn of the looper and then fire them.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.IntStream;

public class RealmResults<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    final Handler handler;
    private List<E> rows = Collections.emptyList();
    private boolean loaded;

    RealmResults(Supplier<List<E>> query, boolean async) {
        this.query = query;
        handler = Looper.myLooper() == null ? null : new Handler(Looper.myLooper());
        if (async && handler != null) {
            handler.post(this::refresh);
        } else {
            rows = query.get();
            loaded = true;
        }
        if (handler != null) {
            Realm.track(this);
        }
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        return rows.get(0);
    }

    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        Realm.delete(rows);
        rows = Collections.emptyList();
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Re-runs the query; insertions are the rows that were not there before (none on the first load). */
    @SuppressWarnings("unchecked")
    void refresh() {
        Set<Object> before = Collections.newSetFromMap(new IdentityHashMap<>());
        before.addAll(rows);
        rows = query.get();
        int[] insertions = loaded ? IntStream.range(0, rows.size()).filter(i -> !before.contains(rows.get(i))).toArray() : new int[0];
        loaded = true;
        OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet(insertions);
        for (Object listener : listeners) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, changeSet);
            }
        }
    }
}
