/*
 * A serializable RGB triple set once in the constructor and read back through getters; the
 * components are stored as given, without range checks.
 */
package com.dv.store.bean.misc;

import java.io.Serializable;

/**
 * An RGB colour of a form item.
 */
public class DColor implements Serializable {

	static final long serialVersionUID = 1692635863719171131L;
	private int red;
	private int green;
	private int blue;

	public DColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
	public int getRed() {
		return red;
	}
	public int getGreen() {
		return green;
	}
	public int getBlue() {
		return blue;
	}
}
