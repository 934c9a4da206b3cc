/*
 * A serializable tree node whose id, name, type and parent id are set once by the constructor and
 * then only read through getters, since no setters exist.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DTreeNode implements Serializable {

	final static long serialVersionUID = 229546703727773797L;

	public DTreeNode(int id, String name, int type, int parentId) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.parentId = parentId;
	}
	private int id;
	private String name;
	private int type;
	private int parentId;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getType() {
		return type;
	}
	public int getParentId() {
		return parentId;
	}
}
