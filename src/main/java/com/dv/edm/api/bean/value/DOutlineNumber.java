/*
 * Holds an outline number as its raw string and passes that string unchanged to the database
 * layer. For display, toString formats the value through a text field set to the outline-number
 * field type and returns an empty string if formatting fails. Ordering is plain string comparison,
 * with null values sorted first.
 */
package com.dv.edm.api.bean.value;

import com.dv.edm.api.bean.form.DDBItem;
import com.dv.edm.api.bean.form.DTextField;
import com.dv.edm.api.bean.form.ParseException;
import com.dv.edm.api.exception.InvalidTypeException;

public class DOutlineNumber extends DValue implements Comparable {
   private static final long serialVersionUID = 1L;
   /**
    * May be null; compareTo treats a null value as smaller than any non-null one.
    */
   public String realValue;

   public DOutlineNumber() {
      this.realValue = null;
   }

   public DOutlineNumber(String initialValue) {
      this.realValue = initialValue;
   }

   @Override
   public String toString() {
      String result = "";
      DTextField dbItem = new DTextField();
      dbItem.setDataFieldType(DDBItem.FIELD_TYPE_OUTLINE_NUMBER);

      // Formatting failures yield an empty string
      try {
         return dbItem.formatAsString(this);
      } catch (InvalidTypeException ex) {
         return result;
      } catch (ParseException ex) {
         return result;
      }
   }

   @Override
   public int compareTo(Object other) {
      // The cast throws ClassCastException when the argument is any other type. Comparing
      // character by character means "1.10" sorts before "1.9", because '1' is less than '9'.
      DOutlineNumber otherNumber = (DOutlineNumber) other;
      if (otherNumber.realValue == null) {
         return this.realValue == null ? 0 : 1;
      } else if (this.realValue == null) {
         return -1;
      } else {
         return this.realValue.compareTo(otherNumber.realValue);
      }
   }

   @Override
   public Object getDatabaseValue() {
      return this.realValue;
   }
}
