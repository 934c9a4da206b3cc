/*
 * Adds an int fill color to the base annotation's border color, line width and point coordinates.
 */
package com.dv.edm.api.bean.anno;

import java.io.Serializable;

public class DAnnoFilledShape extends DAnnoObject implements Serializable {
	static final long serialVersionUID = 1L;

	private int fillColor;

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}
}
