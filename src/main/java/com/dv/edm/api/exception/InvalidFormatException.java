package com.dv.edm.api.exception;

/**
 * Thrown when a parameter argument has invalid format
 *
 */
public class InvalidFormatException extends DException
{
	static final long serialVersionUID = 1;
	
	/**
	 * Not a UserException; InvalidFormatUserException is the user-input form.
	 */
	public InvalidFormatException(String message)
	{
		super(message);
	}
	
}
