/*
 * Represents one revision of an object by an int objectId, a revision number, a name, a byte
 * discriminator, deleted and purged flags, creation details and a reference to its DObject. The
 * constructors set the id and revision; everything else comes from setters.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

public class DObjectRev implements Serializable {

	final static long serialVersionUID = 5871206488961551406L;
	
	public DObjectRev() {
		super();
	}
	
	/**
	 * Defaults to revision 1, matching DObject(long).
	 */
	public DObjectRev(int objectId) {
		this.objectId = objectId;
		this.revision = 1;
	}
	
	public DObjectRev(int objectId, int revision) {
		this.objectId = objectId;
		this.revision = revision;
	}
	
	/**
	 * An int, while DObject holds its id as a long, so copying a large DObject id here needs a
	 * narrowing cast.
	 */
	private int objectId;
	private byte discrim;
	private String name;
	private boolean deleted;
	private boolean purged;
	private int revision;
	private DObject dObject;
	private Date createDate;
	private DUser createUser;
	
	public void setDiscrim(byte discrim) {
		this.discrim = discrim;
	}
	
	public byte getDiscrim() {
		return discrim;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	
	/**
	 * Returns the same field as isDeleted, giving both getter styles for the flag; getPurged does
	 * the same for purged.
	 */
	public boolean getDeleted() {
		return this.isDeleted();
	}
	
	public void setPurged(boolean purged) {
		this.purged = purged;
	}
	
	public boolean getPurged() {
		return this.isPurged();
	}
	
	public void setRevision(int revision) {
		this.revision = revision;
	}
	
	public int getRevision() {
		return revision;
	}
	
	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}
	
	public int getObjectId() {
		return objectId;
	}
	
	public void setDObject(DObject dObject) {
		this.dObject = dObject;
	}
	
	public DObject getDObject() {
		return dObject;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public DUser getCreateUser() {
		return createUser;
	}
	public void setCreateUser(DUser createUser) {
		this.createUser = createUser;
	}
	
	public boolean isDeleted() {
		return deleted;
	}
	
	public boolean isPurged() {
		return purged;
	}
	
}
