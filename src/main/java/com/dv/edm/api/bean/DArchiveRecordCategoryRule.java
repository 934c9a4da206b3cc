/*
 * Serializable link between an archive and a record category, governed by a rule string.
 * splitRules breaks that string into field/value pairs held in the inner Rule class, reading the
 * current text on each call and building a new array each time.
 */
package com.dv.edm.api.bean;

import com.dv.store.util.ArrayUtil;

public class DArchiveRecordCategoryRule implements java.io.Serializable {

	static final long serialVersionUID = 7702659371323695780L;
	
	private long id;
	private String rule;
	private DArchive store;
	private DRecordCategory recordCategory;
	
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
	public DRecordCategory getRecordCategory() {
		return recordCategory;
	}
	public void setRecordCategory(DRecordCategory val) {
		this.recordCategory = val;
	}
	
	/**
	 * Non-static inner class, so each Rule keeps a reference to its enclosing rule object and can
	 * only be created through such an instance.
	 */
	public class Rule {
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
		
		// Throws NullPointerException if no rule text was set. For "a=1,b=2" this gives two
		// entries, and text without commas gives one.
		String [] ruleTexts = this.getRule().split(",");
		for(int i = 0; i < ruleTexts.length; i++) {
			// An entry without "=", or with an empty value as in "a=", splits to one element, so
			// the next line throws ArrayIndexOutOfBoundsException. In "a=b=c" only "a" and "b" are
			// used.
			String [] nameAndValue = ruleTexts[i].split("=");
			Rule rule = new Rule (nameAndValue[0], nameAndValue[1]);
			// Grows the result by one slot per entry, and the new rule goes into the last index.
			rules = (Rule []) ArrayUtil.resizeObjectArray(rules, rules.length + 1);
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
