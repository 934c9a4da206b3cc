/*
 * User-input exception carrying a list of policy issues, which getMessage turns into a header line
 * followed by one bulleted line per issue.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when a password does not meet policy requirements
 *
 */
public class InvalidPasswordException extends UserException
{
	static final long serialVersionUID = 1;
	
	private final String[] issues;
	
	public InvalidPasswordException(String[] issues)
	{
		super("Password does not meet minimum requirements");
		// The array is kept as given, so getIssues returns this same reference.
		this.issues = issues;
	}
	
	public String[] getIssues()
	{
		return issues;
	}
	
	/**
	 * Issues {"too short"} give the header, then " - too short" and a newline; a null array throws
	 * NullPointerException in the loop.
	 */
	@Override
	public String getMessage()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Password does not meet minimum requirements:\n");
		for (String s : getIssues())
		{
			sb.append(" - ");
			sb.append(s);
			sb.append('\n');
		}
		return sb.toString();
	}
	
}
