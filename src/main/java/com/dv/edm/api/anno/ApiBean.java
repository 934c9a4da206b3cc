/*
 * Marks a type with a runtime-retained annotation that reflection can detect; it declares no
 * elements.
 */
package com.dv.edm.api.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.TYPE})
@Retention (RetentionPolicy.RUNTIME)
public @interface ApiBean {
}
