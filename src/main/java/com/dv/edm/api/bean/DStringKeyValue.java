/*
 * A serializable pair of strings, filled by the two-argument constructor or the setters; both
 * parts may stay null and are stored as given.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

/**
 * A field name and its value as text.
 */
public class DStringKeyValue implements Serializable {

	final static long serialVersionUID = -1766540950614853903L;
	private String key;
	private String value;

	/**
	 * Leaves key and value null until the setters fill them.
	 */
	public DStringKeyValue() {
	}

	public DStringKeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
