/*
 * Stand-in for Realm Java's io.realm.RealmList (Realm's core is native and Android-only). In the
 * in-memory store a list field simply holds its elements, so this is a plain ArrayList.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public E first() {
        return get(0);
    }
}
