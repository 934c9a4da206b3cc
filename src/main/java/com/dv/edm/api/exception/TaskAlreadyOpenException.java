package com.dv.edm.api.exception;

/**
 * Thrown when a task is already open.
 */
public class TaskAlreadyOpenException extends UserException
{
	static final long serialVersionUID = 1;
	
	
	/**
	 * Extends UserException, so UserException handlers also catch it.
	 */
	public TaskAlreadyOpenException(String message)
	{
		super(message);
	}
	
	
}
