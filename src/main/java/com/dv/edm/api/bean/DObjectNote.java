/*
 * Holds one note on a DObject: its text, the creating DUser, the creation date and a long id, all
 * set and read through plain accessors.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Notes are notes associated with an Object.
 */
public class DObjectNote implements Serializable{

	final static long serialVersionUID = 6663514271991567777L;
	
	/**
	 * A fixed public int constant shared by all notes; no method in this class reads it.
	 */
	public static final int RESOURCE_TYPE_ID = 2;
	
	private long id;
	private DUser createUser;
	/**
	 * A reference to the DObject the note belongs to; it stays null until setObject is called.
	 */
	private DObject object;
	private String content;
	private Date createDate;
	
	public void setId(long id) {
		this.id = id;
	}
	
	public long getId() {
		return id;
	}
	
	public void setCreateUser(DUser createUser) {
		this.createUser = createUser;
	}
	
	public DUser getCreateUser() {
		return createUser;
	}
	
	public DObject getObject() {
		return object;
	}
	
	public void setObject(DObject object) {
		this.object = object;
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
