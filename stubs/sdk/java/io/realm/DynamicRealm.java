/*
 * Stand-in for Realm Java's io.realm.DynamicRealm (Realm's core is native and Android-only), as far
 * as the app's migration uses it. The in-memory store has no stored schema, so nothing migrates.
 */
package io.realm;

public class DynamicRealm {
    public RealmSchema getSchema() {
        return new RealmSchema();
    }
}
