package com.dv.edm.api.exception;

/**
 * Thrown if the user has a lockout in place.
 *
 */
public class LoginLockedOutException extends DException
{
	static final long serialVersionUID = 1;

	/**
	 * The no-argument form leaves the message null.
	 */
	public LoginLockedOutException(){}
	public LoginLockedOutException(String msg)
	{
		super(msg);
	}
		
}
