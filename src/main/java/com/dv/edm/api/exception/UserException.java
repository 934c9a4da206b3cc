package com.dv.edm.api.exception;

/**
 * Exception representing a user-input exception
 *
 */
public class UserException extends DException
{
	static final long serialVersionUID = 1;
		
	/**
	 * Base for user-input errors; catching it also catches every subclass of it.
	 */
	public UserException() {}
	
	public UserException(String msg)
	{
		super(msg);
	}
	
	
}
