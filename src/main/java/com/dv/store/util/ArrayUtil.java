package com.dv.store.util;

import java.util.Arrays;

public class ArrayUtil {
	/**
	 * A new array of newSize with the runtime component type of array, holding its elements.
	 */
	public static Object[] resizeObjectArray(Object[] array, int newSize) {
		return Arrays.copyOf(array, newSize);
	}
}
