/*
 * Pairs a record with an array of text hit documents as a serializable bean. Both fields carry
 * @ApiBeanAttribute and can be filled either through the two-argument constructor or through the
 * setters.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;

@ApiBean
@InterfaceGuid(guid = "0d1624d1-563e-4648-b365-9c43e6ee4f52")
@ClassGuid(guid = "55e244d0-936b-47b4-8129-6f05deb3f77f")
public class DSearchHit implements Serializable {
	static final long serialVersionUID = -940244450631122202L;
	@ApiBeanAttribute
	private DRecord record;
	@ApiBeanAttribute
	private DTextHitDoc[] textHitDocs;

	/**
	 * Sets both fields to null explicitly, which matches their defaults, so getTextHitDocs returns
	 * null rather than an empty array until a value is set.
	 */
	public DSearchHit() {
		this.record = null;
		this.textHitDocs = null;
	}

	/**
	 * Stores both arguments as given, keeping the array by reference.
	 */
	public DSearchHit(DRecord record, DTextHitDoc[] textHitDocs) {
		this.record = record;
		this.textHitDocs = textHitDocs;
	}

	public void setRecord(DRecord record) {
		this.record = record;
	}

	public DRecord getRecord() {
		return this.record;
	}

	public void setTextHitDocs(DTextHitDoc[] textHitDocs) {
		this.textHitDocs = textHitDocs;
	}

	public DTextHitDoc[] getTextHitDocs() {
		return this.textHitDocs;
	}
}
