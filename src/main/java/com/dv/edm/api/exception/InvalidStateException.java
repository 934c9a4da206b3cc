package com.dv.edm.api.exception;

/**
 * Thrown when object is in invalid state for operation
 *
 */
public class InvalidStateException extends DException
{
	static final long serialVersionUID = 1;
	
	/**
	 * Unchecked; the caller's message is passed through unchanged.
	 */
	public InvalidStateException(String msg)
	{
		super(msg);
	}
	
}
