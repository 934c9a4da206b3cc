/*
 * Runtime-retained annotation for method parameters whose required name element gives each
 * annotated parameter a string name.
 */
package com.dv.edm.api.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.PARAMETER})
@Retention (RetentionPolicy.RUNTIME)
public @interface ApiMethodParam {
	String name ();
}
