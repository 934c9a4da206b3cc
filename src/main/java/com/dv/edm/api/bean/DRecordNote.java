/*
 * Holds one note on a record as a serializable bean: its id, author, parent record, text and
 * creation date, all behind plain accessors with no checks.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

public class DRecordNote implements Serializable {
	
	/**
	 * Public static constant that other code can read as DRecordNote.RESOURCE_TYPE_ID without an
	 * instance.
	 */
	public static final int RESOURCE_TYPE_ID = 1;
	
	static final long serialVersionUID = 6663514271991567777L;
	private long id;
	private DUser createUser;
	/**
	 * Points back to a DRecord, while DRecord keeps its notes in its own array; the two sides are
	 * set separately, so each must be set on its own.
	 */
	private DRecord record;
	private String content;
	private Date createDate;

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return this.id;
	}

	public void setCreateUser(DUser createUser) {
		this.createUser = createUser;
	}

	public DUser getCreateUser() {
		return createUser;
	}

	public void setRecord(DRecord record) {
		this.record = record;
	}

	public DRecord getRecord() {
		return record;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

}
