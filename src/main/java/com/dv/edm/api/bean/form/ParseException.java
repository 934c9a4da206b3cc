package com.dv.edm.api.bean.form;

/**
 * A form definition or a field value that cannot be parsed.
 */
public class ParseException extends java.text.ParseException {
	static final long serialVersionUID = -2509369103438076075L;

	public ParseException(String message) {
		this(message, 0);
	}

	public ParseException(String message, int errorOffset) {
		super(message, errorOffset);
	}
}
