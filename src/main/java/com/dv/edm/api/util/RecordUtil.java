/*
 * Maps named field values onto a record's positional value array, where slot j belongs to the
 * form's database item j and is found by matching field names against data fields. Object values
 * are stored as given, while string values pass through each item's parseString with a time zone.
 * The map and record variants size an array to the form and delegate to the array setters.
 * compareRecordValues detects edits and treats null and empty strings alike.
 */
package com.dv.edm.api.util;

import com.dv.edm.api.bean.DRecord;
import com.dv.edm.api.bean.form.DDBItem;
import com.dv.edm.api.bean.form.DFormDefinition;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**Various handy methods to make dealing with d.Store/DRecord objects easier*/
public class RecordUtil {
	
	private static Logger log = LoggerFactory.getLogger(RecordUtil.class);
	
	/**
	 * Pairs items with values by position: items [a, b] with values [1, 2, 3] give {a=1, b=2}.
	 * Extra values are dropped, too few values throw, and a repeated data field keeps the later
	 * value.
	 */
	public static Map<String, Object> objectValuesToMap(DFormDefinition formDef, Object[] objValues) throws Exception{
		Map<String, Object> valuesMap = new HashMap<>();
		DDBItem[] dbItems = formDef.getDbItems();
		int i = 0;
		for(DDBItem dbItem:dbItems){
			if(i >= objValues.length){
				throw new Exception("Internal error:  There are more fields in this form than the object value map");
			}
			valuesMap.put(dbItem.getDataField(), objValues[i]);
			++i;
		}
		
		return valuesMap;
		
		
	}
	
	public static Object[] makeObjectArrayForRecordFromObjects(DFormDefinition form, Map<String, Object> map) throws Exception{
		DDBItem[] dbItems = form.getDbItems();
		Object[] objs = new Object[dbItems.length];
		// Both arrays are read from the same unmodified map, so index i of the keys matches index
		// i of the values; fields absent from the map stay null.
		String[] fieldsToSet = map.keySet().toArray(new String[map.size()]);
		Object[] valuesToSet = map.values().toArray(new Object[map.size()]);
		
		setRecordFieldValues(form, objs, fieldsToSet, valuesToSet);
		
		return objs;
	}
	
	public static void setRecordFieldValues(DFormDefinition form, DRecord record, String[] fields, Object[] values) throws Exception{
		DDBItem[] dbItems = form.getDbItems();
		// A fresh array is used, so values the record already held are discarded and unsupplied
		// fields end up null.
		Object[] objs = new Object[dbItems.length];
		
		setRecordFieldValues(form, objs, fields, values);
		
		record.setValues(objs);
	}
	
	public static void setRecordFieldValues(DFormDefinition form, Object[] recordValues, String[] fields, Object[] values) throws Exception{
		if(fields.length != values.length){
			throw new Exception("Must supply the same number of fields and values");
		}
		DDBItem[] dbItems = form.getDbItems();
		if(recordValues == null || recordValues.length != dbItems.length){
			throw new RuntimeException("Incorrect size in array for objects");
		}
		for(int i =0;i < fields.length;++i){
			String field = fields[i];
			boolean fieldFound = false;
			
			// Matching is case-sensitive and stops at the first item with that data field; fields
			// written before an unknown one throws keep their new values.
			for(int j = 0;j < dbItems.length;++j){
				DDBItem dbItem = dbItems[j];
				
				if(dbItem.getDataField().equals(field)){
					fieldFound = true;
					recordValues[j] = values[i];
					break;
				}
			}
			if(!fieldFound){
				throw new Exception("Could not find field: " + field);
			}
		}
	}
	
	public static Object[] makeObjectArrayForRecordFromStrings(DFormDefinition form, Map<String, String> map, TimeZone timeZone) throws Exception{
		DDBItem[] dbItems = form.getDbItems();
		Object[] objs = new Object[dbItems.length];
		String[] fieldsToSet = map.keySet().toArray(new String[map.size()]);
		String[] valuesToSet = map.values().toArray(new String[map.size()]);
		
		setRecordFieldValues(form, objs, fieldsToSet, valuesToSet, timeZone);
		
		return objs;
	}
	
	public static void setRecordFieldValues(DFormDefinition form, DRecord record, String[] fields, String[] values, TimeZone timezone) throws Exception{
		DDBItem[] dbItems = form.getDbItems();
		// Unlike the object variant, existing values are kept when their length fits the form, so
		// only the supplied fields change.
		Object[] objs = record.getValues();
		if(objs == null || objs.length != dbItems.length){
			objs = new Object[dbItems.length];
		}
		
		setRecordFieldValues(form, objs, fields, values, timezone);
		
		record.setValues(objs);
	}
	
	public static void setRecordFieldValues(DFormDefinition form, Object[] recordValues, String[] fields, String[] values, TimeZone timezone) throws Exception{
		if(fields.length != values.length){
			throw new Exception("Must supply the same number of fields and values");
		}
		DDBItem[] dbItems = form.getDbItems();
		if(recordValues == null || recordValues.length != dbItems.length){
			recordValues = new Object[dbItems.length];
		}
		for(int i =0;i < fields.length;++i){
			String field = fields[i];
			boolean fieldFound = false;
			
			for(int j = 0;j < dbItems.length;++j){
				DDBItem dbItem = dbItems[j];
				
				// Here matching ignores case, so "Name" finds an item whose data field is "name".
				if(dbItem.getDataField().equalsIgnoreCase(field)){
					fieldFound = true;
					Object obj = null;
					try{
						obj = dbItem.parseString(values[i], timezone);
					}catch(ParseException ex){
						// A parse failure is only logged; the slot still receives null, replacing
						// whatever it held.
						log.error("Could not parse value '" + values[i] + "': " + ex.getMessage());
					}
					recordValues[j] = obj;
					break;
				}
			}
			if(!fieldFound){
				throw new Exception("Could not find field: " + field);
			}
		}
	}
	
	public static boolean compareRecordValues(Object[] oldValues, Object[] newValues){
		// Only indices of oldValues are visited, so newValues must be at least that long; the
		// first differing slot returns true.
		for(int i = 0;i < oldValues.length;++i){
			
			Object oldValue = oldValues[i];
			Object newValue = newValues[i];
			
			if(valueChanged(oldValue,newValue)){
				log.debug("Changed '{}' '{}'", oldValue, newValue);
				return true;
			}
		}
		
		return false;
	}
	
	protected static boolean valueChanged(Object oldValue, Object newValue){
		
			return !valueEquals(oldValue, newValue);
	}
	private static boolean valueEquals(Object oldValue, Object newValue){
			// null and "" both count as blank and equal each other, so null to "" is no change,
			// while " " is not blank and is compared with equals.
			boolean oldValueBlank = oldValue == null ||
					(oldValue instanceof String && ((String)oldValue).isEmpty());
			boolean newValueBlank = newValue == null || 
					(newValue instanceof String && ((String)newValue).isEmpty());
			
			if(oldValueBlank && newValueBlank){
				return true;	//Both null or blank strings
			}else if(oldValueBlank && !newValueBlank){
				return false;	//Only one null or blank string - not equal
			}else if(!oldValueBlank && newValueBlank){
				return false;	//Only one null or blank string - not equal
			}else{			
				return oldValue.equals(newValue);
			}
			
	}
}
