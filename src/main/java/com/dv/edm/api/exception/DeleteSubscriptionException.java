/*
 * Unchecked DException subtype; the no-argument form leaves the message null, the other stores it.
 */
package com.dv.edm.api.exception;

public class DeleteSubscriptionException extends DException
{
	static final long serialVersionUID = 1;

	
	public DeleteSubscriptionException() {}
	
	
	public DeleteSubscriptionException(String msg)
	{
		super(msg);
	}
	
	
	
}
