/*
 * Passes resizing straight through, so DVUtil and ArrayUtil always agree.
 */
package com.dv.store.util;

public class DVUtil {
	/**
	 * Same as ArrayUtil.resizeObjectArray.
	 */
	public static Object[] resizeArray(Object[] array, int newSize) {
		return ArrayUtil.resizeObjectArray(array, newSize);
	}
}
