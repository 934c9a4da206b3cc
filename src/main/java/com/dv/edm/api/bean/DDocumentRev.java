/*
 * Subclasses DObjectRev and forwards both constructors to it.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Collection;

public class DDocumentRev extends DObjectRev implements Serializable{

	final static long serialVersionUID = 8830952189025091287L;
	
	private int numPages;
	private Collection pages;
	
	public DDocumentRev() {
		super();
	}
						 
	/**
	 * Reaches DObjectRev(int), so a new instance starts at revision 1, while the no-argument form
	 * leaves revision 0.
	 */
	public DDocumentRev(int objectId) {
		super(objectId);
	}
}
