/*
 * Carries search criteria as a serializable bean: a store id, free-text and any-field terms,
 * creator and date filters, and arrays of field names and field values. Each setter stores the
 * given reference as is, and each getter returns it without copying or checking it.
 */
package com.dv.edm.api.bean.web;

import java.io.Serializable;

public class QueryParameters implements Serializable {
   /**
    * A primitive long, so it reads as 0 until setStore is called.
    */
   private long store;
   private String anyField;
   private String createUsers;
   /**
    * Dates are kept as plain strings, and nothing here parses or validates their format.
    */
   private String createDate;
   private String modifyDate;
   private String textSearch;
   /**
    * Nothing in this class keeps fieldNames and fieldValues the same length or ties their entries
    * together.
    */
   private String[] fieldNames;
   private String[] fieldValues;

   public long getStore() {
      return this.store;
   }

   public void setStore(long store) {
      this.store = store;
   }

   public String getAnyField() {
      return this.anyField;
   }

   public void setAnyField(String anyField) {
      this.anyField = anyField;
   }

   public String getCreateUsers() {
      return this.createUsers;
   }

   public void setCreateUsers(String createUsers) {
      this.createUsers = createUsers;
   }

   public String getCreateDate() {
      return this.createDate;
   }

   public void setCreateDate(String createDate) {
      this.createDate = createDate;
   }

   public String getTextSearch() {
      return this.textSearch;
   }

   public void setTextSearch(String textSearch) {
      this.textSearch = textSearch;
   }

   public String[] getFieldNames() {
      return this.fieldNames;
   }

   public void setFieldNames(String[] fieldNames) {
      this.fieldNames = fieldNames;
   }

   public String[] getFieldValues() {
      return this.fieldValues;
   }

   public void setFieldValues(String[] fieldValues) {
      this.fieldValues = fieldValues;
   }

   public String getModifyDate() {
      return this.modifyDate;
   }

   public void setModifyDate(String modifyDate) {
      this.modifyDate = modifyDate;
   }
}
