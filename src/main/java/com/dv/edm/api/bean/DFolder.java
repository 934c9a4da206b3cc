/*
 * Extends DObject with an ordered Vector of child DObjects that callers append to, remove from and
 * count.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Vector;

public class DFolder extends DObject implements Serializable{

	final static long serialVersionUID = -1526670904828219957L;
	
	public DFolder(){ super(); }
	public DFolder(int objectId){ super(objectId); }
	private Vector folderItems = new Vector();
	public Vector getFolderItems() { return folderItems; }
	public void setFolderItems(Vector folderItems) { this.folderItems = folderItems; }
	public void addFolderItem(DObject object) { folderItems.add(object); }
	/**
	 * Vector.remove matches with equals(Object), and DObject only declares equals(DObject), so for
	 * these types it removes the first entry that is the same instance and does nothing if none
	 * is.
	 */
	public void removeFolderITem(DObject object) { folderItems.remove(object); }
	public int numFolderItems() { return folderItems.size(); }

}
