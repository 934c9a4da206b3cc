/*
 * Unchecked exception holding an object id and building its message from it whenever getMessage is
 * called.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when Object has not been marked as deleted.
 *
 */
public class ObjectNotDeletedException extends DException
{
	static final long serialVersionUID = 1;

	long objectId;
	
	public ObjectNotDeletedException(long objectId)
	{
		this.objectId = objectId;
	}
	
	public ObjectNotDeletedException(int objectId)
	{
		this.objectId = objectId;
	}
	
	
	@Override
	public String getMessage()
	{
		// Id 5 gives "Object with id 5 has not been marked for deletion".
		return "Object with id " + objectId + " has not been marked for deletion";
	}

}
