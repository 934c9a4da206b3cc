/*
 * Holds the state of one object: ids for itself, its archive and parent, checkout and deletion
 * flags, a type code, and optional linked data such as revisions, a record, links, notes and
 * tree-import details. Fields marked @ApiBeanAttribute form the annotated set; curRevisionObject,
 * revisions, the tree-import fields, links, fromLinks and notes are not annotated. The
 * constructors set the id and revision, and every other value arrives through plain setters, so a
 * fresh instance holds zeros, false and nulls until it is filled. Comparisons go through
 * equals(DObject), which looks only at objectId.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents an Object on the server
 */
@ApiBean
@InterfaceGuid(guid="89b1fd1a-333d-458f-bf0f-589d7bab8358")
@ClassGuid(guid="a99f3a7f-68b5-4cef-a4f0-af4ccf1e6bb1")
public class DObject implements Serializable {

	private static final long serialVersionUID = 5751814405914650336L;

	/**
	 * Leaves objectId and curRevision at 0.
	 */
	public DObject() {
		super();
	}

	/**
	 * Starts at revision 1 through setCurRevision; subclass constructors that take an int id widen
	 * it to long and land here.
	 */
	public DObject(long objectId){ 
		this.objectId = objectId;
		setCurRevision(1);
	}

	/**
	 * Stores both values as given, with no check, so curRevision may be 0 or negative if the
	 * caller passes it.
	 */
	public DObject(long objectId, int curRevision){
		this.objectId = objectId;
		this.curRevision = curRevision;
	}

	@ApiBeanAttribute
	private long objectId;
	@ApiBeanAttribute
	private int curRevision;
	@ApiBeanAttribute
	private long archiveId;
	@ApiBeanAttribute
	private long parentId;
	@ApiBeanAttribute
	private boolean checkedOut;
	@ApiBeanAttribute
	private int checkOutUserId;
	@ApiBeanAttribute
	private Date checkOutDate;
	@ApiBeanAttribute
	private Date checkInDueDate;
	@ApiBeanAttribute
	private boolean deleted;
	@ApiBeanAttribute
	private boolean purged;
	/**
	 * The loaded current revision, kept apart from the curRevision number; nothing here keeps the
	 * two in step.
	 */
	private DObjectRev curRevisionObject;
	@ApiBeanAttribute
	private byte type;
	@ApiBeanAttribute
	private int useType;
	/**
	 * The full revision history, null until setRevisions is called; the array reference is stored
	 * and returned as is.
	 */
	private DObjectRev[] revisions;
	@ApiBeanAttribute
	private DRecord record;
	/**
	 * The three tree-import fields hold a relative file path, its last-modified time and a
	 * DTreeImportConfig; none of them is annotated.
	 */
	private String treeImportRelativeFilePath;
	private Date treeImportFileLastMod;
	private DTreeImportConfig treeImportConfig;
	/**
	 * links and fromLinks start null rather than empty, so callers must check for null before
	 * iterating.
	 */
	private DObjectLink[] links = null;
	private DObjectLink[] fromLinks = null;

	/**
	 * notes is independent of hasNotes: setNotes does not update the flag, so hasNotes can be true
	 * while notes is still null.
	 */
	private DObjectNote[] notes = null;
	@ApiBeanAttribute
	private boolean hasNotes;

	/**
	 * Returns the Id of the DObject
	 */
	public long getObjectId() {
		return objectId;
	}
	/**
	 * Sets the object Id of this DObject.
	 * @param objectId The new object ID for this DObject
	 */
	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	/**
	 * @return The object's type constant
	 */
	public byte getType() {
		return type;
	}

	public void setType(byte t) {
		type = t;
	}

	public Date getCheckInDueDate() {
		return checkInDueDate;
	}

	public void setCheckInDueDate(Date checkInDueDate) {
		this.checkInDueDate = checkInDueDate;
	}

	public Date getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(Date checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public int getCheckOutUserId() {
		return checkOutUserId;
	}

	public void setCheckOutUserId(int checkOutUserId) {
		this.checkOutUserId = checkOutUserId;
	}

	public boolean isCheckedOut() {
		return checkedOut;
	}

	public void setCheckedOut(boolean checkedOut) {
		this.checkedOut = checkedOut;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * Compares only objectId, ignoring the revision and every other field, and throws
	 * NullPointerException when o is null. Because its parameter is a DObject, it overloads
	 * Object.equals, so collection methods such as Vector.remove and contains never call it.
	 */
	public boolean equals(DObject o) {
		//note this only checks if the object ID is the same
		if (this.getObjectId() == o.getObjectId()) {
			return true;
		}
		else {
			return false;
		}
	}

	public int getCurRevision() {
		return curRevision;
	}

	public void setCurRevision(int curRevision) {
		this.curRevision = curRevision;
	}

	public boolean isPurged() {
		return purged;
	}

	public void setPurged(boolean purged) {
		this.purged = purged;
	}

	/**
	 * Shows only the id, for example "ObjectID: 42" for objectId 42.
	 */
	@Override
	public String toString() {
		return "ObjectID: "+this.objectId;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public DObjectRev getCurRevisionObject() {
		return curRevisionObject;
	}

	public void setCurRevisionObject(DObjectRev curRevisionObject) {
		this.curRevisionObject = curRevisionObject;
	}

	public DObjectRev[] getRevisions() {
		return revisions;
	}

	public void setRevisions(DObjectRev[] revisions) {
		this.revisions = revisions;
	}

	public int getUseType() {
		return useType;
	}

	public void setUseType(int useType) {
		this.useType = useType;
	}

	public DRecord getRecord() {
		return record;
	}

	public void setRecord(DRecord record) {
		this.record = record;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public DObjectLink[] getLinks() {
		return links;
	}

	public void setLinks(DObjectLink[] links) {
		this.links = links;
	}

	public DObjectLink[] getFromLinks() {
		return fromLinks;
	}

	public void setFromLinks(DObjectLink[] fromLinks) {
		this.fromLinks = fromLinks;
	}

	public long getArchiveId() {
		return archiveId;
	}

	public void setArchiveId(long archiveId) {
		this.archiveId = archiveId;
	}

	public Date getTreeImportFileLastMod() {
		return treeImportFileLastMod;
	}

	public void setTreeImportFileLastMod(Date treeImportFileLastMod) {
		this.treeImportFileLastMod = treeImportFileLastMod;
	}

	public DTreeImportConfig getTreeImportConfig() {
		return treeImportConfig;
	}

	public void setTreeImportConfig(DTreeImportConfig treeImportConfig) {
		this.treeImportConfig = treeImportConfig;
	}

	public String getTreeImportRelativeFilePath() {
		return treeImportRelativeFilePath;
	}

	public void setTreeImportRelativeFilePath(String treeImportRelativeFilePath) {
		this.treeImportRelativeFilePath = treeImportRelativeFilePath;
	}

	public boolean isHasNotes() {
		return hasNotes;
	}

	public void setHasNotes(boolean hasNotes) {
		this.hasNotes = hasNotes;
	}

	public DObjectNote[] getNotes() {
		return notes;
	}

	public void setNotes(DObjectNote[] notes) {
		this.notes = notes;
	}

}
