package com.dv.edm.api.exception;

/**
 * Thrown when query could not be found
 *
 */
public class QueryNotFoundException extends DException
{
	static final long serialVersionUID = 1;

	/**
	 * Unchecked; the caller's message is passed through unchanged.
	 */
	public QueryNotFoundException(String msg)
	{
		super(msg);
	}
	
	
}
