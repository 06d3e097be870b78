// Stand-in for ActiveAndroid's @Column (no registry serves ActiveAndroid): names a field's column.
// Kept at run time, since the ORM and ModelUtils read it by reflection.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();
}
