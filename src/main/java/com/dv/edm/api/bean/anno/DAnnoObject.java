/*
 * Base annotation shape that holds an id, a border color as an int, a line width and a flat int
 * array of point coordinates. Each field is exposed through a getter and setter that store it
 * directly.
 */
package com.dv.edm.api.bean.anno;

import java.io.Serializable;

public class DAnnoObject implements Serializable {
	static final long serialVersionUID = 1L;
	private long id;
	private int borderColor;
	private short lineWidth;
	/**
	 * Point coordinates of this annotation.
	 */
	private int[] points;

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int val) {
		this.borderColor = val;
	}

	/**
	 * Returns the stored array itself, not a copy; it is null until setPoints is called.
	 */
	public int[] getPoints() {
		return points;
	}

	public void setPoints(int[] val) {
		this.points = val;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public short getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(short lineWidth) {
		this.lineWidth = lineWidth;
	}
}
