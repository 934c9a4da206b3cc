/*
 * Unchecked exception that keeps an optional object id for callers through getObjectId while its
 * message stays generic.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when a object in particular could not be found
 *
 */
public class ObjectNotFoundException extends DException
{

	static final long serialVersionUID = 1;

	long objectId;
	
	public ObjectNotFoundException(long objectId)
	{
		this.objectId = objectId;
	}
	
	public ObjectNotFoundException(int objectId)
	{
		this.objectId = objectId;
	}

	/**
	 * Leaves objectId at 0, which getObjectId then returns.
	 */
	public ObjectNotFoundException()
	{
	}
	
	/**
	 * The text never includes the id, whichever constructor was used.
	 */
	@Override
	public String getMessage()
	{
		return "Could not find Object";
	}

	public long getObjectId()
	{
		return objectId;
	}
	
}
