/*
 * Unchecked exception with only the implicit constructor and a fixed message.
 */
package com.dv.edm.api.exception;

public class SessionNotFoundException extends DException
{
	static final long serialVersionUID = 1;

	@Override
	public String getMessage()
	{
		return "Could not find session";
	}
	
	
}
