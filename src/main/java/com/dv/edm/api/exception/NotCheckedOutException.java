/*
 * Unchecked exception that keeps an object id and builds its message from that id each time
 * getMessage is called, with no stored message.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when object has not been checked out
 *
 */
public class NotCheckedOutException extends DException
{
	static final long serialVersionUID = 1;

	long objectId;
	
	public NotCheckedOutException(long objectId)
	{
		this.objectId = objectId;
	}
	
	public NotCheckedOutException(int objectId)
	{
		this.objectId = objectId;
	}
	
	@Override
	public String getMessage()
	{
		// Id 42 gives "Object #42 is not currently checked out".
		return "Object #" + objectId + " is not currently checked out";
	}

	public long getObjectId()
	{
		return objectId;
	}



}
