/*
 * Links one record to one record group as a serializable bean, recording who made the link, when,
 * and an int creation type. DRecord keeps an array of these links, and each link also points back
 * to its record.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

public class DRecordToGroup implements Serializable {
	private long id;
	/**
	 * A plain int code, stored without range checks.
	 */
	private int createType;
	private DUser createUser;
	private DRecord record;
	private DRecordGroup recordGroup;
	private Date createDate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCreateType() {
		return createType;
	}

	public void setCreateType(int createType) {
		this.createType = createType;
	}

	public DUser getCreateUser() {
		return createUser;
	}

	public void setCreateUser(DUser createUser) {
		this.createUser = createUser;
	}

	public DRecord getRecord() {
		return record;
	}

	public void setRecord(DRecord record) {
		this.record = record;
	}

	public DRecordGroup getRecordGroup() {
		return recordGroup;
	}

	public void setRecordGroup(DRecordGroup recordGroup) {
		this.recordGroup = recordGroup;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
