package com.dv.edm.api.exception;

/**
 * Thrown when access to something is denied
 */
public class AccessDeniedException extends DException
{
	static final long serialVersionUID = 1;

	/**
	 * Unchecked, so callers need not declare it; the message is stored unchanged.
	 */
	public AccessDeniedException(String message)
	{
		super(message);
	}

}
