/*
 * Records one grant: a principal identified by an id and a char type, a resource identified by an
 * id and a char type, the DPermissionAction granted, and the permission's own id.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DPermission implements Serializable {

	final static long serialVersionUID = -704941049605871576L;
	
	private long id;
	private long principalId;
	private char principalType;
	private long resourceId;
	private char resourceType;
	/**
	 * Null until setAction is called; the char type fields likewise start as the zero char.
	 */
	private DPermissionAction action;
	
	/**
	 * The user/group the permission is granted to.
	 */
	public long getPrincipalId() {
		return principalId;
	}
	public void setPrincipalId(long principalId) {
		this.principalId = principalId;
	}
	/**
	 * No check ties the type char to the id; any char is stored.
	 */
	public char getPrincipalType() {
		return principalType;
	}
	public void setPrincipalType(char principalType) {
		this.principalType = principalType;
	}
	/**
	 * What a user/group is granted permission for.
	 */
	public long getResourceId() {
		return resourceId;
	}
	public void setResourceId(long resourceId) {
		this.resourceId = resourceId;
	}
	public char getResourceType() {
		return resourceType;
	}
	public void setResourceType(char resourceType) {
		this.resourceType = resourceType;
	}
	/**
	 * ID of permission
	 */
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public DPermissionAction getAction() {
		return action;
	}
	public void setAction(DPermissionAction action) {
		this.action = action;
	}
	
}
