/*
 * Subclasses DObject, with two constructors that delegate to it.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Collection;

public class DDocument extends DObject implements Serializable{

	final static long serialVersionUID = -7089005293779672371L;
	
	private int numPages;
	private Collection pages;
	
	public DDocument() {
		super();
	}
						 
	/**
	 * The int id widens to long, so this reaches DObject(long), which sets curRevision to 1; the
	 * no-argument form leaves it 0.
	 */
	public DDocument(int objectId) {
		super(objectId);
	}
}
