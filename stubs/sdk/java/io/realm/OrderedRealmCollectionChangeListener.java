/*
 * Stand-in for Realm Java's io.realm.OrderedRealmCollectionChangeListener (Realm's core is native
 * and Android-only).
 */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
