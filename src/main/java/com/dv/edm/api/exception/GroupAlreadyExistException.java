/*
 * Unchecked exception whose message is fixed at construction, either generic or naming the group.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when group already exists
 *
 */
public class GroupAlreadyExistException extends DException
{

	static final long serialVersionUID = 1;
	

	
	public GroupAlreadyExistException()
	{
		super("Group already exists.");
	}
	
	/**
	 * A null name appears as "null" in the text.
	 */
	public GroupAlreadyExistException(String groupName)
	{
		super("Group " + groupName + " already exist.");
	}
	
}
