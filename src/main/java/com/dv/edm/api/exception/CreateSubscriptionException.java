/*
 * Unchecked DException subtype; the no-argument form leaves the message null, the other stores it.
 */
package com.dv.edm.api.exception;

public class CreateSubscriptionException extends DException
{
	static final long serialVersionUID = 1;

	
	public CreateSubscriptionException() {}
	
	
	public CreateSubscriptionException(String msg)
	{
		super(msg);
	}
		
}
