package com.dv.util.misc;

public class StringUtil {
	/**
	 * "" for null, else s.
	 */
	public static String blankIfNull(String s) {
		return s == null ? "" : s;
	}
}
