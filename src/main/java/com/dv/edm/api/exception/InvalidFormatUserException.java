package com.dv.edm.api.exception;

/**
 * Thrown when a parameter argument has invalid format
 *
 */
public class InvalidFormatUserException extends UserException
{
	static final long serialVersionUID = 1;
	
	/**
	 * Extends UserException, so UserException handlers catch it; no-argument form: null message.
	 */
	public InvalidFormatUserException() {}
	public InvalidFormatUserException(String msg)
	{
		super(msg);
	}
	
}
