/*
 * Root unchecked exception, so subclasses can be thrown without throws clauses and caught as one
 * type.
 */
package com.dv.edm.api.exception;

import java.io.Serializable;

/**
 * Superclass for all specific exceptions.
 *
 */
public class DException extends RuntimeException implements Serializable
{
	static final long serialVersionUID = 1;

	public DException() {}
	
	public DException(String msg)
	{
		super(msg);
	}
	
}
