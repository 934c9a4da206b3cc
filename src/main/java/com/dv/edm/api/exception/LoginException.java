/*
 * Unchecked DException subtype; the no-argument form leaves the message null.
 */
package com.dv.edm.api.exception;

public class LoginException extends DException
{
	static final long serialVersionUID = 1;

	public LoginException(){}
	public LoginException(String msg)
	{
		super(msg);
	}
		
}
