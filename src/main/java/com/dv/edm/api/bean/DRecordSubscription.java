/*
 * Extends DSubscription with a reference to a single record, read and written through a plain
 * getter and setter.
 */
package com.dv.edm.api.bean;

public class DRecordSubscription extends DSubscription {
	static final long serialVersionUID = 5372364774180215313L;
	private DRecord record;

	public DRecord getRecord() {
		return record;
	}

	public void setRecord(DRecord record) {
		this.record = record;
	}
}
