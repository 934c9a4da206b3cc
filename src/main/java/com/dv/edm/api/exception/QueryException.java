/*
 * Unchecked DException subtype that only passes its message to the superclass.
 */
package com.dv.edm.api.exception;

public class QueryException extends DException
{
	static final long serialVersionUID = 1;

	public QueryException(String msg)
	{
		super(msg);
	}
	
	
	
}
