package com.dv.edm.api.bean;

import java.io.Serializable;

/**
 * Used for the "secondary" items in a tasklist list.
 */
public class DListPart implements Serializable {
	static final long serialVersionUID = 2457540976062264445L;
	public Object[] items;
	public int totalNumberOfItems;
	/**
	 * The largest number of part items for any one list value in items.
	 */
	public int maxNumTasklistFields = 0;
}
