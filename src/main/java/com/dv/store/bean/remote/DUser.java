/*
 * Store-package subclass of the API DUser with only its own serialVersionUID.
 */
package com.dv.store.bean.remote;

public class DUser extends com.dv.edm.api.bean.DUser {
	static final long serialVersionUID = 7127450968241391873L;
}
