/*
 * Serializable link between an archive and a record group, governed by a rule string. splitRules
 * parses that string on each call into a fresh array of field/value Rule objects, and the other
 * accessors store and return values unchecked.
 */
package com.dv.edm.api.bean;

import com.dv.store.util.ArrayUtil;

public class DArchiveRecordGroupRule implements java.io.Serializable {

	private long id;
	private String rule;
	private DArchive store;
	private DRecordGroup recordGroup;
	
	public String getRule() {
		return rule;
	}
	public void setRule(String val) {
		this.rule = val;
	}
	public DArchive getStore() {
		return store;
	}
	public void setStore(DArchive val) {
		this.store = val;
	}
	public DRecordGroup getRecordGroup() {
		return recordGroup;
	}
	public void setRecordGroup(DRecordGroup val) {
		this.recordGroup = val;
	}
	
	
	/**
	 * Inner, non-static class, so each instance holds its enclosing object, and serializing a Rule
	 * also serializes that enclosing rule object.
	 */
	public class Rule implements java.io.Serializable {
		private String field;
		private String value;
		
		public Rule () {
			
		}
		public Rule (String field, String value) {
			this.field = field;
			this.value = value;
		}
		public String getField() {
			return field;
		}
		public void setField(String field) {
			this.field = field;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}
	
	// Parses the rule text as comma-separated field=value pairs.
	public Rule [] splitRules() {
		Rule [] rules = new Rule [] {};
		
		// Fails with NullPointerException when the rule text is unset. "x=1,y=2" splits into two
		// entries, "x=1" into one.
		String [] ruleTexts = this.getRule().split(",");
		for(int i = 0; i < ruleTexts.length; i++) {
			// Needs at least two parts. "x" or "x=" leaves one part and the next line throws
			// ArrayIndexOutOfBoundsException, while extra "=" parts are ignored.
			String [] nameAndValue = ruleTexts[i].split("=");
			Rule rule = new Rule (nameAndValue[0], nameAndValue[1]);
			rules = (Rule []) ArrayUtil.resizeObjectArray(rules, rules.length + 1);
			// Fills the slot just added by the resize, keeping rules in the same order as the
			// text.
			rules[rules.length - 1] = rule;
		}	
		
		return rules;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	
}
