/*
 * Stand-in for Realm Java's @io.realm.annotations.Index (Realm's core is native and Android-only).
 * The in-memory store scans its rows, so an index changes nothing.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Index {
}
