/*
 * Unchecked exception identified either by numeric id or by name, choosing its message by whether
 * a positive id was set.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when Store or Archive could not be found.
 *
 */
public class StoreNotFoundException extends DException
{

	static final long serialVersionUID = 1;

	long storeId;
	
	String storeName = null;

	public StoreNotFoundException(long storeId)
	{
		this.storeId = storeId;
	}
	
	public StoreNotFoundException(String storeName)
	{
		this.storeName = storeName;
	}
	
	@Override
	public String getMessage()
	{
		// The name constructor leaves storeId 0, so it takes the name branch; an id of 0 or below
		// gives "with name null".
		if (storeId > 0)
		{
			return "Could not find Archive with id " + storeId;
		}
		else
		{
			return "Could not find Archive with name " + storeName;
		}
	}
	
}
