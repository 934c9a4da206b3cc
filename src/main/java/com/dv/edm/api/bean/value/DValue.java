/*
 * Abstract base for typed field values that must be serializable, mutually comparable, printable
 * and able to yield a value for database storage.
 */
package com.dv.edm.api.bean.value;

import java.io.Serializable;

public abstract class DValue implements Comparable, Serializable {
   private static final long serialVersionUID = 1L;

   public DValue() {
   }

   public abstract String toString();

   public abstract int compareTo(Object other);

   public abstract Object getDatabaseValue();
}
