/*
 * Unchecked exception holding an object id and building its message from it whenever getMessage is
 * called.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when Object has already been deleted
 *
 */
public class ObjectDeletedException extends DException
{

	static final long serialVersionUID = 1;

	long objectId;
	
	public ObjectDeletedException(long objectId)
	{
		this.objectId = objectId;
	}
	
	public ObjectDeletedException(int objectId)
	{
		this.objectId = objectId;
	}

	@Override
	public String getMessage()
	{
		// Id 5 gives "Object with id 5 is deleted".
		return "Object with id " + objectId + " is deleted";
	}
	
}
