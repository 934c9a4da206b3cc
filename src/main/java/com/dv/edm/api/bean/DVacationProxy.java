/*
 * Serializable class declaring just its serialVersionUID and nothing else.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DVacationProxy implements Serializable {
	static final long serialVersionUID = 5220019451612021477L;
}
