/*
 * Describes a link from one DObject to another, with an int id and a char link type; the fields
 * are set and read through plain accessors, with no checks.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DObjectLink implements Serializable {

	final static long serialVersionUID = -6489713289183275435L;
	
	private int linkId;
	private DObject fromObject;
	private DObject toObject;
	private char linkType;
	
	public int getLinkId() {
		return linkId;
	}
	public void setLinkId(int linkId) {
		this.linkId = linkId;
	}
	public DObject getFromObject() {
		return fromObject;
	}
	public void setFromObject(DObject fromObject) {
		this.fromObject = fromObject;
	}
	public DObject getToObject() {
		return toObject;
	}
	public void setToObject(DObject toObject) {
		this.toObject = toObject;
	}
	public char getLinkType() {
		return linkType;
	}
	public void setLinkType(char linkType) {
		this.linkType = linkType;
	}
	
}
