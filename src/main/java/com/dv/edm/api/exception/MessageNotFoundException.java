package com.dv.edm.api.exception;

/**
 * Thrown when message not found
 *
 */
public class MessageNotFoundException extends DException
{
	static final long serialVersionUID = 1;

	/**
	 * Unchecked; the caller's message is passed through unchanged.
	 */
	public MessageNotFoundException(String msg)
	{
		super(msg);
	}
	
}
