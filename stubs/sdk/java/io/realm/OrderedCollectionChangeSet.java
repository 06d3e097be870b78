/*
 * Stand-in for Realm Java's io.realm.OrderedCollectionChangeSet (Realm's core is native and
 * Android-only): the indexes of the rows a refresh of live results inserted.
 */
package io.realm;

public class OrderedCollectionChangeSet {
    private final int[] insertions;

    OrderedCollectionChangeSet(int[] insertions) {
        this.insertions = insertions;
    }

    public int[] getInsertions() {
        return insertions;
    }
}
