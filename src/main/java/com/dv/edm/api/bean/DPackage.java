/*
 * Groups DRecords under one package, with an id, a DProcess, a creating DUser, a create date, an
 * int state, an instance id and one primary record.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

public class DPackage implements Serializable {

	final static long serialVersionUID = -6553155952459341927L;
	private long id;
	private DProcess process;
	private DUser creator;
	private Date createDate;
	private int state;
	private long instanceId;
	/**
	 * primaryRecord is held apart from records; nothing here requires it to be one of that array's
	 * entries.
	 */
	private DRecord primaryRecord;
	
	private DRecord[] records;
	
	public DPackage() {
		// Starts records as an empty array, so getRecords returns non-null until setRecords is
		// given null.
		records = new DRecord[0];
	}
	
	public DPackage(long id){
		// Chains to the no-argument constructor first, so records is already initialised before
		// the id is set.
		this();
		this.setId(id);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public DProcess getProcess() {
		return process;
	}

	public void setProcess(DProcess process) {
		this.process = process;
	}

	public DUser getCreator() {
		return creator;
	}

	public void setCreator(DUser creator) {
		this.creator = creator;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public DRecord getPrimaryRecord() {
		return primaryRecord;
	}

	public void setPrimaryRecord(DRecord primaryRecord) {
		this.primaryRecord = primaryRecord;
	}

	public DRecord[] getRecords() {
		return records;
	}

	public void setRecords(DRecord[] records) {
		this.records = records;
	}

	public long getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(long _instanceId) {
		this.instanceId = _instanceId;
	}
}
