/*
 * Unchecked DException subtype that only forwards its message to the superclass.
 */
package com.dv.edm.api.exception;

public class AccessRestrictedException extends DException
{
	
	public AccessRestrictedException(String msg)
	{
		super(msg);
	}
		
}
