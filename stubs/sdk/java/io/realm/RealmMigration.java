/*
 * Stand-in for Realm Java's io.realm.RealmMigration (Realm's core is native and Android-only). The
 * in-memory store keeps no schema between runs, so a configured migration is never run.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
