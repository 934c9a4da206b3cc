/*
 * Pairs a sort attribute name with an int direction, held in public fields that are unchecked and
 * reassignable.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DSortOrder implements Serializable
{
    static final long serialVersionUID = 2979263909089032464L;
	
	public String sortAttribute;
	public int sortDirection;

	public DSortOrder(String sortAttribute, int sortDirection )
	{
		this.sortAttribute = sortAttribute;
		this.sortDirection = sortDirection;
	}
}
