package com.dv.edm.api.bean;

import java.io.Serializable;

/**
 * Items are contained in the items attribute, and the total number of items (pre-paging) is
 * contained in the totalNumberOfItems attribute.
 */
public class DGetResultsResponse implements Serializable {
	static final long serialVersionUID = 1L;
	public final DSearchHit[] items;
	/**
	 * This can exceed items.length when paged: a page of 50 hits out of 250 gives items.length 50
	 * and a total of 250.
	 */
	public final int totalNumberOfItems;
	public DGetResultsResponse(DSearchHit[] items, int totalNumberOfItems) {
		super();
		this.items = items;
		this.totalNumberOfItems = totalNumberOfItems;
	}
}
