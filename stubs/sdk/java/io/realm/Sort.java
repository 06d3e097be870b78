/*
 * Stand-in for Realm Java's io.realm.Sort (Realm's core is native and Android-only).
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
