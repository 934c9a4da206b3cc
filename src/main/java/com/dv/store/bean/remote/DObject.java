/*
 * Store-package subclass of the API DObject that adds only its own serialVersionUID.
 */
package com.dv.store.bean.remote;

public class DObject extends com.dv.edm.api.bean.DObject {
	static final long serialVersionUID = 965878832305352658L;
}
