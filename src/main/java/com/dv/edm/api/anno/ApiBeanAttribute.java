/*
 * Runtime-retained marker for fields; the beans here tag some fields with it and leave others
 * unmarked.
 */
package com.dv.edm.api.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.FIELD})
@Retention (RetentionPolicy.RUNTIME)
public @interface ApiBeanAttribute {
}
