package com.dv.edm.api.exception;

/**
 * Thrown when User could not be found.
 *
 */
public class UserNotFoundException extends DException
{
	static final long serialVersionUID = 1;

	int userId;

	public UserNotFoundException(int userId)
	{
		this.userId = userId;
	}

	/**
	 * Built on each call; for example, id 4 gives "Could not find User #4".
	 */
	@Override
	public String getMessage()
	{
		return "Could not find User #" + userId;
	}
	
}
