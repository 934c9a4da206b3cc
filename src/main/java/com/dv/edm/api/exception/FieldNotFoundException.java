package com.dv.edm.api.exception;

/**
 * Thrown when a field definition in particular could not be found
 *
 */
public class FieldNotFoundException extends DException
{
	static final long serialVersionUID = 1;

	/**
	 * Not a UserException, so handlers that catch only UserException miss it.
	 */
	public FieldNotFoundException(String msg)
	{
		super(msg);
	}
	
	
}
