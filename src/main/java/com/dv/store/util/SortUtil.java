package com.dv.store.util;

public class SortUtil {
	/**
	 * Negative, 0 or positive as o1 sorts before, with or after o2: Comparable values by compareTo,
	 * others by their string form.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static int compareObjects(Object o1, Object o2) {
		if (o1 instanceof Comparable && o2 != null && o1.getClass().isInstance(o2)) {
			return ((Comparable) o1).compareTo(o2);
		}
		return String.valueOf(o1).compareTo(String.valueOf(o2));
	}
}
