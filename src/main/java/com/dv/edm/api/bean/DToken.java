/*
 * Serializable class whose sole member is its fixed serialVersionUID.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DToken implements Serializable {
	static final long serialVersionUID = 7555646458917652397L;
}
