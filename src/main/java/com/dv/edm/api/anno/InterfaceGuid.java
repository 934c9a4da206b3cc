/*
 * Runtime-retained type annotation holding a required guid string; the beans below carry it next
 * to ClassGuid with a different value.
 */
package com.dv.edm.api.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.TYPE})
@Retention (RetentionPolicy.RUNTIME)
public @interface InterfaceGuid {
	String guid ();
}
