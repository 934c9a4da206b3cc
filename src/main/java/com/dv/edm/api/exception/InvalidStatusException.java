package com.dv.edm.api.exception;

/**
 * Thrown when ID is given invalid status
 *
 */
public class InvalidStatusException extends DException
{
	static final long serialVersionUID = 1;
	
	/**
	 * Unchecked; the caller's message is passed through unchanged.
	 */
	public InvalidStatusException(String message)
	{
		super(message);
	}
	
}
