package com.dv.edm.api.exception;

/**
 * Thrown when a record could not be found
 *
 */
public class RecordNotFoundException extends DException
{
	static final long serialVersionUID = 1;

	public RecordNotFoundException()
	{
	}
	
	/**
	 * For example, id 5 gives "Could not find record with id=5".
	 */
	public RecordNotFoundException(long recordId)
	{
		super("Could not find record with id=" + recordId);
	}
	
	
	public RecordNotFoundException(String message)
	{
		super(message);
	}
	
	
}
