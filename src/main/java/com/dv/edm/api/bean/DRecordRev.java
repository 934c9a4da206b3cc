/*
 * Holds one revision of a record as a serializable bean: int ids for the revision, record, archive
 * and master record, a revision number and type, the creator, the object, the creation date and
 * the field values. Unlike DRecord, it uses int ids, refers to the master record by id rather than
 * by object, and takes its user and object types from the com.dv.store.bean.remote package.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

public class DRecordRev implements Serializable {
	private int id;
	private int recordId;
	private int revision;
	private int archiveId;
	private com.dv.store.bean.remote.DUser createUser;
	private com.dv.store.bean.remote.DObject object;
	private Date createDate;
	/**
	 * A boxed Character, so a revision may have no type at all (null).
	 */
	private Character revisionType;
	private int masterRecord;
	/**
	 * Has no initializer, so unlike DRecord.values it starts null.
	 */
	private Object[] values;

	public DRecordRev() {
	}

	/**
	 * Sets only the id; the other int fields stay 0 and the references stay null.
	 */
	public DRecordRev(int id) {
		super();
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Writes the same field that getId reads, under the name setRevisionID; the class has no setId
	 * method.
	 */
	public void setRevisionID(int id) {
		this.id = id;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getArchiveId() {
		return archiveId;
	}

	public void setArchiveId(int archiveId) {
		this.archiveId = archiveId;
	}

	public com.dv.store.bean.remote.DUser getCreateUser() {
		return createUser;
	}

	public void setCreateUser(com.dv.store.bean.remote.DUser createUser) {
		this.createUser = createUser;
	}

	public com.dv.store.bean.remote.DObject getObject() {
		return object;
	}

	public void setObject(com.dv.store.bean.remote.DObject object) {
		this.object = object;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Character getRevisionType() {
		return revisionType;
	}

	public void setRevisionType(Character revisionType) {
		this.revisionType = revisionType;
	}

	public int getMasterRecord() {
		return masterRecord;
	}

	public void setMasterRecord(int masterRecord) {
		this.masterRecord = masterRecord;
	}

	public Object[] getValues() {
		return values;
	}

	public void setValues(Object[] values) {
		this.values = values;
	}
}
