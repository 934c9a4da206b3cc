/*
 * Holds one sort key as a serializable bean: an attribute name plus int codes for the field type
 * and the sort direction, all set by the constructor.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DSearchSortOrder implements Serializable {
	static final long serialVersionUID = 1;

	public String sortAttribute;

	/**
	 * Public and not final, so callers can change either code after construction.
	 */
	public int fieldType, sortDirection;

	public DSearchSortOrder(String sortAttribute, int fieldType,
			int sortDirection) {
		this.fieldType = fieldType;
		this.sortAttribute = sortAttribute;
		this.sortDirection = sortDirection;
	}
}
