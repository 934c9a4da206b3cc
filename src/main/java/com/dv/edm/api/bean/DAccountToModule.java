/*
 * A class with only a serialVersionUID, fixing its serialized form's version.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DAccountToModule implements Serializable {
	static final long serialVersionUID = -906629343526223572L;
}
