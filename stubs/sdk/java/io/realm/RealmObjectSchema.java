/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema (Realm's core is native and Android-only),
 * as far as the app's migration uses it. The in-memory store takes its fields from the model
 * classes, so these calls change nothing.
 */
package io.realm;

public class RealmObjectSchema {
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }
}
