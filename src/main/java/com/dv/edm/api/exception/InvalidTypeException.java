package com.dv.edm.api.exception;

/**
 * Thrown when an invalid type is given
 *
 */
public class InvalidTypeException extends DException
{
	static final long serialVersionUID = 1;
	
	/**
	 * Unchecked; the caller's message is passed through unchanged.
	 */
	public InvalidTypeException(String message)
	{
		super(message);
	}
	
}
