/*
 * Names the login request parameters: one-letter keys carried on a login redirect, and full field
 * names expected from the login form.
 */
package com.dv.edm.api.constants;

/**
 * The two key sets differ: a start page is 's' on a redirect but 'startPage' in the form.
 */
public class WebApiConstants {
	
	/** Login Message Parameters **/
	public static final String LOGIN_REDIR_INFO_MSG_PARAM = "m";					// Message
	public static final String LOGIN_REDIR_ERROR_MSG_PARAM = "e";					// Error
	public static final String LOGIN_REDIR_USERNAME_PARAM = "u";					// Username
	public static final String LOGIN_REDIR_START_PAGE_PARAM = "s";					// Start Page
	
	
	/** Login Fields Expected **/
    public static final String LOGIN_USERNAME_PARAM = "username";
    public static final String LOGIN_START_PAGE_PARAM = "startPage";
    public static final String LOGIN_PASSWORD_PARAM = "password";
    public static final String LOGIN_PAGE_PARAM = "loginPageUrl";
}
