package com.dv.edm.api.bean.value;

import com.dv.edm.api.bean.form.DDBItem;
import com.dv.edm.api.bean.form.DTextField;
import com.dv.edm.api.bean.form.ParseException;
import com.dv.edm.api.exception.InvalidTypeException;

/**
 * Wraps a raw string. realValue is public and may be null, and both toString and compareTo handle
 * that case.
 */
public class DOutlineNumber extends DValue implements Comparable {
   private static final long serialVersionUID = 1L;
   public String realValue;

   public DOutlineNumber() {
      this.realValue = null;
   }

   public DOutlineNumber(String inittialValue) {
      this.realValue = null;
      this.realValue = inittialValue;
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

   /**
    * Null sorts first. Otherwise strings compare character by character, so "10" sorts before "9"
    * and "1.10" before "1.2".
    */
   @Override
   public int compareTo(Object beanX) {
      // Any other argument type throws ClassCastException.
      DOutlineNumber beanOutlineNumber = (DOutlineNumber) beanX;
      if (beanOutlineNumber.realValue == null) {
         return this.realValue == null ? 0 : 1;
      } else if (this.realValue == null) {
         return -1;
      } else {
         String s1 = beanOutlineNumber.realValue;
         String s2 = this.realValue;
         return s2.compareTo(s1);
      }
   }

   @Override
   public Object getDatabaseValue() {
      return this.realValue;
   }
}
