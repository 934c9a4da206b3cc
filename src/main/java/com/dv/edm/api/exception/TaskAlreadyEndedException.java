package com.dv.edm.api.exception;

/**
 * Thrown when a task has already ended
 */
public class TaskAlreadyEndedException extends UserException
{
	static final long serialVersionUID = 1;

	/**
	 * Extends UserException; the no-argument form leaves the message null.
	 */
	public TaskAlreadyEndedException() {}

	public TaskAlreadyEndedException(String message)
	{
		super(message);
	}
	
}
