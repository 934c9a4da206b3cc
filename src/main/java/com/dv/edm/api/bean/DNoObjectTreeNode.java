/*
 * A DTreeNode built from an id, name and type, always passing 0 as the fourth superclass argument.
 */
package com.dv.edm.api.bean;

public class DNoObjectTreeNode extends DTreeNode {

	final static long serialVersionUID = 8810429811599430438L;

	public DNoObjectTreeNode(int id, String name, int type) {
		super(id, name, type, 0);
	}
}
