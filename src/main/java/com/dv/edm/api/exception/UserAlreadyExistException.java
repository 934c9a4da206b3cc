package com.dv.edm.api.exception;

/**
 * Thrown when a user already has the same username.
 *
 */
public class UserAlreadyExistException extends DException
{

	static final long serialVersionUID = 1;
	
	String userName;
	
	public UserAlreadyExistException(String userName)
	{
		this.userName = userName;
	}
	
	/**
	 * For example, "bob" gives "A user with the name 'bob' already exists"; null prints "null".
	 */
	@Override
	public String getMessage()
	{
		return "A user with the name '" + userName + "' already exists";
	}
	
}
