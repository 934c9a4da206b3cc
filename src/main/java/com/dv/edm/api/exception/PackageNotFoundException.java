package com.dv.edm.api.exception;

/**
 * Thrown when a package could not be found
 * 
 */
public class PackageNotFoundException extends DException
{
	static final long serialVersionUID = 1;
	
	public PackageNotFoundException()
	{
	}
	
	/**
	 * For example, id 5 gives "Could not find package with id=5".
	 */
	public PackageNotFoundException(long packageId)
	{
		super("Could not find package with id=" + packageId);
	}
	
	public PackageNotFoundException(String message)
	{
		super(message);
	}
	
}
