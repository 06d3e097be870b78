/*
 * Stand-in for Realm Java's io.realm.RealmObject (Realm's core is native and Android-only). An
 * object is managed once it has been stored, and stays valid until it is deleted from the store.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    boolean managed;

    public final boolean isValid() {
        return isValid(this);
    }

    public final void deleteFromRealm() {
        Realm.delete(Collections.singletonList(this));
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).managed;
    }

    public static boolean isValid(RealmModel object) {
        return !isManaged(object) || Realm.contains(object);
    }
}
