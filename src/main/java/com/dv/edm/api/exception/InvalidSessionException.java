package com.dv.edm.api.exception;

/**
 * Thrown when Session is Invalid
 *
 */
public class InvalidSessionException extends DException
{

	static final long serialVersionUID = 1;
		
	/**
	 * Unchecked; the caller's message is passed through unchanged.
	 */
	public InvalidSessionException(String message)
	{
		super(message);
	}
	

}
