package com.dv.edm.api.exception;

/**
 * Thrown when a field definition in particular could not be found
 *
 */
public class FieldNotFoundUserException extends UserException
{
	static final long serialVersionUID = 1;
		
	/**
	 * Extends UserException, so UserException handlers catch it; no-argument form: null message.
	 */
	public FieldNotFoundUserException() {}
	public FieldNotFoundUserException(String msg)
	{
		super(msg);
	}
	
	
}
