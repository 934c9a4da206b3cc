/*
 * Unchecked exception holding a folder id and building its message from it whenever getMessage is
 * called.
 */
package com.dv.edm.api.exception;

/**
 * Thrown when Folder could not be found
 *
 */
public class FolderNotFoundException extends DException
{

	static final long serialVersionUID = 1;

	long folderId;
	
	public FolderNotFoundException(long folderId)
	{
		this.folderId = folderId;
	}

	public FolderNotFoundException(int folderId)
	{
		this.folderId = folderId;
	}
	
	
	/**
	 * Folder id 7 gives "Could not find Folder with id 7".
	 */
	@Override
	public String getMessage()
	{
		return "Could not find Folder with id " + folderId;
	}
}
