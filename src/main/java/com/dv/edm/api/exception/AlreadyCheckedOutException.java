/*
 * Unchecked exception that keeps the id of an object and builds its message from that id each time
 * getMessage is called, with no stored message of its own.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when object has already been checked out
 *
 */
public class AlreadyCheckedOutException extends DException
{
	static final long serialVersionUID = 1;

	long objectId;
	
	public AlreadyCheckedOutException(long objectId)
	{
		this.objectId = objectId;
	}
	
	/**
	 * The int id is widened to long, so both constructors store the same field.
	 */
	public AlreadyCheckedOutException(int objectId)
	{
		this.objectId = objectId;
	}
	
	/**
	 * Id 42 gives "Object #42 is already checked out".
	 */
	@Override
	public String getMessage()
	{
		return "Object #" + objectId + " is already checked out";
	}

	public long getObjectId()
	{
		return objectId;
	}



}
