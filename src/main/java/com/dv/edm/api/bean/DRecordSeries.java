/*
 * Holds one series of records as a serializable bean: its category, its archive, cut-off and
 * expiration dates, a purged flag, and counts of all records, purged records and records marked
 * for purge. Each count holds whatever its setter was given; nothing here works one count out from
 * another or from the records themselves.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

public class DRecordSeries implements Serializable {
	static final long serialVersionUID = -5770251547223172818L;

	private long id;
	private DRecordCategory recordCategory;
	/**
	 * A DArchive held under the name store and exposed through getStore and setStore.
	 */
	private DArchive store;
	private Date cutOffDate;
	private Date expirationDate;
	private boolean purged;
	/**
	 * Plain stored counts; no method keeps totalPurged or totalMarkedPurge at or below
	 * totalRecords.
	 */
	private int totalRecords;
	private int totalPurged;
	private int totalMarkedPurge;

	public DRecordCategory getRecordCategory() {
		return recordCategory;
	}

	public void setRecordCategory(DRecordCategory recordCategory) {
		this.recordCategory = recordCategory;
	}

	public Date getCutOffDate() {
		return cutOffDate;
	}

	public void setCutOffDate(Date cutOffDate) {
		this.cutOffDate = cutOffDate;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public DArchive getStore() {
		return store;
	}

	public void setStore(DArchive store) {
		this.store = store;
	}

	/**
	 * Delegates to isPurged, so both accessors read the same flag.
	 */
	public boolean getPurged() {
		return this.isPurged();
	}

	public void setPurged(boolean purged) {
		this.purged = purged;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public int getTotalPurged() {
		return totalPurged;
	}

	public void setTotalPurged(int totalPurged) {
		this.totalPurged = totalPurged;
	}

	public int getTotalMarkedPurge() {
		return totalMarkedPurge;
	}

	public void setTotalMarkedPurge(int totalMarkedPurge) {
		this.totalMarkedPurge = totalMarkedPurge;
	}

	public boolean isPurged() {
		return purged;
	}
}
