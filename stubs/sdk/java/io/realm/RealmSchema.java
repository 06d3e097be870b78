/*
 * Stand-in for Realm Java's io.realm.RealmSchema (Realm's core is native and Android-only), as far
 * as the app's migration uses it. The in-memory store takes its schema from the model classes.
 */
package io.realm;

public class RealmSchema {
    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }
}
