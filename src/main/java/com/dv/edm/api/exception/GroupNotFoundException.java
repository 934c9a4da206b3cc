/*
 * Unchecked exception keeping an int group id, written into the message only when getMessage is
 * called.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when group not found
 *
 */
public class GroupNotFoundException extends DException
{
	static final long serialVersionUID = 1;

	int groupId;

	public GroupNotFoundException(int groupId)
	{
		this.groupId = groupId;
	}

	@Override
	public String getMessage()
	{
		return "Could not find group #" + groupId;
	}
}
