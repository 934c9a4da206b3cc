/*
 * Holds one record as a serializable bean: its id and archive id, a row of field values, the
 * linked object, creator and dates, records-management state (category, series, legal hold, final,
 * cut-off, purged), and attached notes, group links and packages. Only some fields carry
 * @ApiBeanAttribute. The four flags legalHold, isFinal, cutOff and purged each have a get-
 * accessor that delegates to an is- accessor, so both names read the same field. getHumanName
 * chooses a display label from the record name, the linked object or the id.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;
import java.util.Date;

@ApiBean
@InterfaceGuid(guid = "4afb1a5e-ae81-420a-9192-11a61515db83")
@ClassGuid(guid = "370bb5e7-4362-4949-93de-f7c90825017f")
public class DRecord implements Serializable {
	static final long serialVersionUID = 6509011646015417275L;
	@ApiBeanAttribute
	private long id;
	@ApiBeanAttribute
	private long archiveId;

	/**
	 * Leaves id and archiveId at 0, the reference fields null and the arrays empty.
	 */
	public DRecord() {

	}

	/**
	 * Sets only the id; archiveId stays 0 and every other field keeps its initializer.
	 */
	public DRecord(long recordId) {
		this.id = recordId;
	}

	@ApiBeanAttribute
	private Object[] values = new Object[0];
	@ApiBeanAttribute
	private DObject object;
	@ApiBeanAttribute
	private DUser createUser;
	@ApiBeanAttribute
	private Date createDate;
	@ApiBeanAttribute
	private Date modifyDate;
	/**
	 * Deprecated together with getRecordGroupId and setRecordGroupId.
	 */
	@Deprecated
	private int recordGroupId;
	private DRecordCategory recordCategory;

	private DRecordSeries recordSeries;
	@ApiBeanAttribute
	private boolean legalHold = false;

	private boolean isFinal = false;

	private boolean cutOff = false;

	private Date finalDate;

	private DRecordNote[] notes = new DRecordNote[0];
	private DRecordToGroup[] recordToGroups = new DRecordToGroup[0];
	private DPackage[] primaryRecordPackages = new DPackage[0];

	private boolean purged = false;
	@ApiBeanAttribute
	private String recordName;

	/**
	 * Stored on its own: setNotes does not change it, so callers must keep it in step with the
	 * notes array.
	 */
	private boolean hasNotes;

	public Object[] getValues() {
		return values;
	}

	public void setValues(Object[] values) {
		this.values = values;
	}

	public DObject getObject() {
		return object;
	}

	public void setObject(DObject object) {
		this.object = object;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setCreateUser(DUser user) {
		this.createUser = user;
	}

	public DUser getCreateUser() {
		return createUser;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return createDate;
	}

	@Deprecated
	public int getRecordGroupId() {
		return recordGroupId;
	}

	@Deprecated
	public void setRecordGroupId(int recordGroupId) {
		this.recordGroupId = recordGroupId;
	}

	public DRecordCategory getRecordCategory() {
		return recordCategory;
	}

	public void setRecordCategory(DRecordCategory recordCategory) {
		this.recordCategory = recordCategory;
	}

	public DRecordSeries getRecordSeries() {
		return recordSeries;
	}

	public void setRecordSeries(DRecordSeries recordSeries) {
		this.recordSeries = recordSeries;
	}

	/**
	 * Delegates to isLegalHold, so both accessors return the same field; getIsFinal, getCutOff and
	 * getPurged work the same way.
	 */
	public boolean getLegalHold() {
		return this.isLegalHold();
	}

	public void setLegalHold(boolean legalHold) {
		this.legalHold = legalHold;
	}

	public boolean getIsFinal() {
		return this.isIsFinal();
	}

	public void setIsFinal(boolean isFinal) {
		this.isFinal = isFinal;
	}

	public boolean getCutOff() {
		return this.isCutOff();
	}

	public void setCutOff(boolean cutOff) {
		this.cutOff = cutOff;
	}

	public Date getFinalDate() {
		return finalDate;
	}

	public void setFinalDate(Date finalDate) {
		this.finalDate = finalDate;
	}

	public boolean getPurged() {
		return this.isPurged();
	}

	public void setPurged(boolean purged) {
		this.purged = purged;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getRecordName() {
		return this.recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public boolean getHasNotes() {
		return this.hasNotes;
	}

	public void setHasNotes(boolean hasNotes) {
		this.hasNotes = hasNotes;
	}

	/**
	 * Returns a "human friendly" identification for this Record: Record name OR
	 * current Object name OR Record id.
	 * 
	 * @return a human friendly record identification.
	 */
	public String getHumanName() {
		// Checks in order: a record name that is neither null nor empty wins; otherwise the name
		// of the linked object's current revision object; otherwise the id. For example, a record
		// with id 42, no name and no object gives "Record 42".
		if (recordName != null && !recordName.equals("")) {
			return getRecordName();
		} else if (getObject() != null) {
			// The result of getCurRevisionObject is used without a null check, so a null there
			// throws NullPointerException.
			return getObject().getCurRevisionObject().getName();
		} else {
			return "Record " + getId();
		}
	}

	public DRecordNote[] getNotes() {
		return notes;
	}

	public void setNotes(DRecordNote[] notes) {
		this.notes = notes;
	}

	public DPackage[] getPrimaryRecordPackages() {
		return primaryRecordPackages;
	}

	public void setPrimaryRecordPackages(DPackage[] primaryRecordPackages) {
		this.primaryRecordPackages = primaryRecordPackages;
	}

	public boolean isLegalHold() {
		return legalHold;
	}

	public boolean isIsFinal() {
		return isFinal;
	}

	public boolean isCutOff() {
		return cutOff;
	}

	public boolean isPurged() {
		return purged;
	}

	public long getArchiveId() {
		return archiveId;
	}

	public void setArchiveId(long archiveId) {

		this.archiveId = archiveId;
	}

	private DRecord masterRecord;
	private int currentRev;

	public DRecord getMasterRecord() {
		return masterRecord;
	}

	public void setMasterRecord(DRecord masterRecord) {
		this.masterRecord = masterRecord;
	}

	public int getCurrentRev() {
		return currentRev;
	}

	public void setCurrentRev(int currentRev) {
		this.currentRev = currentRev;
	}

	public DRecordToGroup[] getRecordToGroups() {
		return recordToGroups;
	}

	public void setRecordToGroups(DRecordToGroup[] recordToGroups) {
		this.recordToGroups = recordToGroups;
	}

}
