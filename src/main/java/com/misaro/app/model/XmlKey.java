/*
 * Declares a field-only annotation that names an XML key and is kept at runtime, so reflection can
 * read value() from a field.
 */
package com.misaro.app.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.FIELD } )
@Retention( RetentionPolicy.RUNTIME )
public @interface XmlKey {

    String value();
}
