/*
 * Serializable holder of a single package-private name, read and written through a plain getter
 * and setter.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DNode implements Serializable {

	final static long serialVersionUID = 2567155056370045298L;
	String name;
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
