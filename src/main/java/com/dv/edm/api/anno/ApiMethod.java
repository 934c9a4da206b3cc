/*
 * Runtime-retained marker annotation for methods that reflection can read; it has no elements, so
 * only its presence matters.
 */
package com.dv.edm.api.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.METHOD})
@Retention (RetentionPolicy.RUNTIME)
public @interface ApiMethod {
}
