/*
 * Extends DSubscription with one extra DArchive reference, read and written through a plain getter
 * and setter, and null until set.
 */
package com.dv.edm.api.bean;

public class DArchiveSubscription extends DSubscription {

	final static long serialVersionUID = -6006633865084519053L;
	private DArchive archive;
	public DArchive getArchive() {
		return archive;
	}
	public void setArchive(DArchive archive) {
		this.archive = archive;
	}

}
