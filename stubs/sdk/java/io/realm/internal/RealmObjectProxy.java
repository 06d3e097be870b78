/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (Realm's core is native and
 * Android-only). Realm's generated proxies implement it; the in-memory store keeps the plain model
 * objects, so no object is ever a proxy.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
