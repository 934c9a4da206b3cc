/*
 * Extends DSubscription with a reference to one DObject, null until setObject is called.
 */
package com.dv.edm.api.bean;

public class DObjectSubscription extends DSubscription {

	final static long serialVersionUID = -2857149721232024611L;
	private DObject object;

	public DObject getObject() {
		return object;
	}

	public void setObject(DObject object) {
		this.object = object;
	}

}
