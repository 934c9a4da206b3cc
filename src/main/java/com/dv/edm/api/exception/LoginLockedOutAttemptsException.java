package com.dv.edm.api.exception;

/**
 * Thrown if the user has a locked out because maximum number of login attempts 
 * has been exceeded.
 * 
 */
public class LoginLockedOutAttemptsException extends DException
{
	static final long serialVersionUID = 1;

	/**
	 * Neither this nor LoginLockedOutException extends the other, so each needs its own catch.
	 */
	public LoginLockedOutAttemptsException() {}
	public LoginLockedOutAttemptsException(String msg) { super(msg); }
	
}
