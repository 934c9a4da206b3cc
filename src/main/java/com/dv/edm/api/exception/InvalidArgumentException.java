package com.dv.edm.api.exception;

/**
 * Thrown when a parameter argument has invalid value
 *
 */
public class InvalidArgumentException extends DException
{
	static final long serialVersionUID = 1;
	
	/**
	 * Unchecked; the caller's message is passed through unchanged.
	 */
	public InvalidArgumentException(String message)
	{
		super(message);
	}
	
}
