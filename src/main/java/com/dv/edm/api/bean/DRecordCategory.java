/*
 * Describes a records category as a serializable bean: a name, cut-off settings, retention
 * settings given as int type codes with a count or a date, a records manager and an account. Every
 * field is a plain value behind a getter and setter. The int codes are stored exactly as given,
 * with no range checks, and no method here works out dates or periods from them.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

public class DRecordCategory implements Serializable {
	static final long serialVersionUID = -8678034874036138024L;
	private long id;
	private String name;
	/**
	 * cutOffType, retentionType and retentionPeriodType are plain int codes stored without checks;
	 * cutOffNum, cutOffSubNum, retentionPeriodNum and retentionPeriodDate hold the amounts that go
	 * with them.
	 */
	private int cutOffType;
	private int cutOffNum;
	private int cutOffSubNum;
	private int retentionType;
	private int retentionPeriodType;
	private int retentionPeriodNum;
	private Date retentionPeriodDate;
	private DUser recordsManager;
	private DAccount account;

	public DRecordCategory() {
	}

	/**
	 * Sets only the id, leaving the name and references null and every code and count at 0.
	 */
	public DRecordCategory(long id) {
		super();
		this.id = id;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCutOffType() {
		return cutOffType;
	}

	public void setCutOffType(int cutOffType) {
		this.cutOffType = cutOffType;
	}

	public int getCutOffNum() {
		return cutOffNum;
	}

	/**
	 * The parameter is named cutOffDays, but its value goes into cutOffNum unchanged, with no unit
	 * conversion.
	 */
	public void setCutOffNum(int cutOffDays) {
		this.cutOffNum = cutOffDays;
	}

	public int getRetentionPeriodType() {
		return retentionPeriodType;
	}

	public void setRetentionPeriodType(int retentionPeriodType) {
		this.retentionPeriodType = retentionPeriodType;
	}

	public int getRetentionPeriodNum() {
		return retentionPeriodNum;
	}

	public void setRetentionPeriodNum(int retentionPeriodNum) {
		this.retentionPeriodNum = retentionPeriodNum;
	}

	public Date getRetentionPeriodDate() {
		return retentionPeriodDate;
	}

	public void setRetentionPeriodDate(Date retentionPeriodDate) {
		this.retentionPeriodDate = retentionPeriodDate;
	}

	public DUser getRecordsManager() {
		return recordsManager;
	}

	public void setRecordsManager(DUser recordsManager) {
		this.recordsManager = recordsManager;
	}

	public int getCutOffSubNum() {
		return cutOffSubNum;
	}

	public void setCutOffSubNum(int cutOffSubNum) {
		this.cutOffSubNum = cutOffSubNum;
	}

	public int getRetentionType() {
		return retentionType;
	}

	public void setRetentionType(int retentionType) {
		this.retentionType = retentionType;
	}

	/**
	 * @return the account
	 */
	public DAccount getAccount() {
		return account;
	}

	/**
	 * @param account
	 *            the account to set
	 */
	public void setAccount(DAccount account) {
		this.account = account;
	}
}
