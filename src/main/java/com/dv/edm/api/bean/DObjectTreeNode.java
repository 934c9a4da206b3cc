/*
 * A DTreeNode that also carries an object's char type, a MIME type string and an int object id,
 * all set by the constructor and changeable through setters.
 */
package com.dv.edm.api.bean;

public class DObjectTreeNode extends DTreeNode {

	final static long serialVersionUID = 3510398538309630182L;
	
	public DObjectTreeNode(int id, String name, int type, char objectType, String mimeType, int objectId) {
		// Passes 0 as the fourth DTreeNode argument, as DNoObjectTreeNode does.
		super(id, name, type, 0);
		this.objectType = objectType;
		this.mimeType = mimeType;
		this.objectId = objectId;
	}
	private char objectType;
	private String mimeType;
	private int objectId;
	
	public char getObjectType() {
		return objectType;
	}
	public void setObjectType(char objectType) {
		this.objectType = objectType;
	}
	public String getMimeType() {
		return mimeType;
	}
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	public int getObjectId() {
		return objectId;
	}
	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}	
}
