/*
 * Stand-in for Realm Java's io.realm.RealmModel (Realm's core is native and Android-only): the
 * marker of classes the store keeps.
 */
package io.realm;

public interface RealmModel {
}
