/*
 * Stand-in for Realm Java's io.realm.RealmChangeListener (Realm's core is native and Android-only).
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
