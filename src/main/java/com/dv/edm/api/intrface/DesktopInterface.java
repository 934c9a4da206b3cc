package com.dv.edm.api.intrface;

import com.dv.edm.api.anno.ApiMethod;
import com.dv.edm.api.anno.ApiMethodParam;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.edm.api.bean.DStringKeyValue;

@ClassGuid(guid="65412CCE-9BD6-4E4C-8CC4-BA99989C0DCE")
@InterfaceGuid(guid="2CC76BD5-C224-4E00-BA07-D3701001B038")
public interface DesktopInterface {
    
    /**
     * Takes the same appName and appKey pair as requestAuthorization below.
     */
    @ApiMethod
    public String startSession(@ApiMethodParam(name="appName") String appName, @ApiMethodParam(name="appKey") String appKey);
    
	/**
	 * Requests that the user allow their account to be used by the specified application.
	 * Returns true if the user allows the application, false otherwise.
	 */
	@ApiMethod
	public boolean requestAuthorization(@ApiMethodParam(name="appName") String appName, @ApiMethodParam(name="appKey") String appKey);
 
	/**
	 * Performs a search and shows the results.
	 * 
	 * @param archiveId   Identifies archive to use.
	 */
	@ApiMethod
	public void searchAndShowResults(@ApiMethodParam(name="archiveId") long archiveId, 
			@ApiMethodParam(name="fieldsAndValues") DStringKeyValue[] fieldsAndValues, 
			@ApiMethodParam(name="masterFieldsAndValues") DStringKeyValue[] masterFieldsAndValues);
	
	/**
	 * The process id is an int, while getWindowId below returns a long, wide enough to hold a
	 * 64-bit native window handle.
	 */
	@ApiMethod
	public int getProcessId();
	
	/**
	 * Returns the native window id of the application window.
	 */
	@ApiMethod
	public long getWindowId();
	
	@ApiMethod
	public void exit();
	
	/**
	 * Returns true if a file is currently checked out from the server and is still open on the user's computer.
	 */
	@ApiMethod
	public boolean isFileCheckedOut(@ApiMethodParam(name="filePath") String filePath);
	
	/**
	 * Returns if the specified file path has been opened from the desktop application
	 * without being checked out from the server.
	 */
	@ApiMethod
	public boolean isFileOpenedFromDocuVantage(@ApiMethodParam(name="filePath") String filePath);
	
	@ApiMethod
	public void checkOutFile(@ApiMethodParam(name="filePath") String filePath);
	
	/**
	 * Takes a list of paths in one call; an empty array is a legal argument.
	 */
	@ApiMethod
	public void uploadPaths(@ApiMethodParam(name="paths") String[] paths);
	
	/**
	 * Returns true if a user is logged in.
	 */
	@ApiMethod
	public boolean isLoggedIn();
	
	@ApiMethod
	public void connect(@ApiMethodParam(name="username") String username, @ApiMethodParam(name="password") String password);
	
	@ApiMethod
	public void showInterface();
	
	@ApiMethod
	public String getWindowTitle();
	
	@ApiMethod
	public void setAppUrl(String appUrl);
	
}
