/*
 * Declares the engine operations a client calls on the server: logging in and out, opening,
 * reading, writing and closing files, running queries and paging their hits, and working with
 * records, archives, forms, tree imports, policies, accounts and alerts. Every method from
 * getSessionID through fileUpload declares DException, while the password-reset, invitation and
 * alert methods after fileUpload declare no checked exception. Many operations are declared twice,
 * under a verb-noun and a noun-verb name with the same parameter list, such as closeFile and
 * fileClose. Only methods marked @ApiMethod carry that annotation, and @ApiMethodParam attaches a
 * name string to each parameter it marks.
 */
package com.dv.edm.api.intrface;

import com.dv.edm.api.anno.ApiMethod;
import com.dv.edm.api.anno.ApiMethodParam;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.edm.api.bean.DAccount;
import com.dv.edm.api.bean.DArchive;
import com.dv.edm.api.bean.DArchiveAlert;
import com.dv.edm.api.bean.DObject;
import com.dv.edm.api.bean.DObjectNote;
import com.dv.edm.api.bean.DObjectRev;
import com.dv.edm.api.bean.DQuery;
import com.dv.edm.api.bean.DQueuedAlert;
import com.dv.edm.api.bean.DRecord;
import com.dv.edm.api.bean.DRecordNote;
import com.dv.edm.api.bean.DRecordRev;
import com.dv.edm.api.bean.DSearchHit;
import com.dv.edm.api.bean.DServerInfo;
import com.dv.edm.api.bean.DSessionID;
import com.dv.edm.api.bean.DStringKeyValue;
import com.dv.edm.api.bean.DTreeImportConfig;
import com.dv.edm.api.bean.DUser;
import com.dv.edm.api.bean.DUserSetting;
import com.dv.edm.api.bean.anno.DAnnoLayer;
import com.dv.edm.api.bean.anno.DAnnoObject;
import com.dv.edm.api.bean.form.DFormDefinition;
import com.dv.edm.api.exception.DException;

import java.io.InputStream;
import java.util.Date;

/**
 * The two annotations give this type two different fixed GUID strings, one for the class and one
 * for the interface, and both differ from the pair on DesktopInterface.
 */
@ClassGuid(guid="CEFFF262-BD52-4c9f-AC39-B19D7041DB45")
@InterfaceGuid(guid="040A8A35-6B28-46b0-B195-E734BDAA9410")
public interface EngineInterface {

	/**
	 * The DSessionID returned here is the same type that WebApi.setupWebSession takes.
	 */
	@ApiMethod
	public DSessionID getSessionID() throws DException;
	
	/**
	 * Attempts to start a session on the server with specified credentials.
	 */
	@ApiMethod
	public DUser login(@ApiMethodParam(name="username") String username, @ApiMethodParam(name="password") String password) throws DException;
	
	/**
	 * logout reports its outcome as a boolean, while login returns the DUser for the new session.
	 */
	@ApiMethod
	public boolean logout() throws DException;

	@ApiMethod
	public void openFile(final long fileId, int revision) throws DException;

	@ApiMethod
	public void fileOpenForRead(@ApiMethodParam(name="fileId") long fileId, int revision) throws DException;

	@ApiMethod
	public void fileOpenForRead(@ApiMethodParam(name="fileId") long fileId) throws DException;

	
	@ApiMethod
	public void fileOpenForWrite(@ApiMethodParam(name="fileId") long fileId, int revision, @ApiMethodParam(name="fileName") String fileName, @ApiMethodParam(name="mimeType") String mimeType, 
			@ApiMethodParam(name="pageNum") int pageNum) throws DException;
	
	/**
	 * Opens a file for writing/creating.
	 * @param fileId  Pass a valid fileId (greater than 0) to overwrite an existing file's contents. 
	 * Pass 0 to create a new file.
	 * @param fileName  The file name to set for the file (e.g. "Readme.txt").
	 * @param mimeType  A mime-type to set on the file (e.g. "application/pdf").
	 * @param pageNum  The page number within the file to open if the file is a multi-page image.
	 */
	@ApiMethod
	public void fileOpenForWrite(@ApiMethodParam(name="fileId") long fileId, @ApiMethodParam(name="fileName") String fileName, @ApiMethodParam(name="mimeType") String mimeType, 
			@ApiMethodParam(name="pageNum") int pageNum) throws DException;
	
	public void openFileWithRev(long fileId, int revNum, int mode) throws DException;

	public void fileOpenWithRev(long fileId, int revNum, int mode) throws DException;

	/**
	 * revNum is a boxed Integer here, so a caller may pass null, whereas the other revision
	 * parameters in this interface are primitive ints.
	 */
	public void updateFile(long fileId, Integer revNum, String comment) throws DException;

	public void fileUpdate(long fileId, Integer revNum, String comment) throws DException;

	/**
	 * Returns a DObjectRev for one revision, while getFileInfo below returns a DObject for the
	 * file as a whole.
	 */
	public DObjectRev getFileInfoForRev(long fileId, int rev) throws DException;

	public DObjectRev fileGetInfoForRev(long fileId, int rev) throws DException;

	public DObject getFileInfo(long fileId) throws DException;

	public DObject fileGetInfo(long fileId) throws DException;

	public DObject getFileInfoWithLinks(long fileId) throws DException;

	public DObject fileGetInfoWithLinks(long fileId) throws DException;

	public DObject getObjectInfo(long objectId) throws DException;

	public DObject objectGetInfo(long objectId) throws DException;

	/**
	 * pageNum selects one page, matching the pageNum given to fileOpenForWrite and createFile for
	 * multi-page images.
	 */
	@ApiMethod
	public byte[] readFile(long fileId, int pageNum) throws DException;

	@ApiMethod
	public byte[] fileRead(long fileId, int pageNum) throws DException;


	@ApiMethod
	public void writeFile(long fileId, byte[] data) throws DException;

	@ApiMethod
	public void fileWrite(long fileId, byte[] data) throws DException;

	/**
	 * Closes a file that was opened for reading or writing.
	 * Typical flow is to open for reading, call read, and then close.
	 * OR, open for writing, call read and write a few times, and then call close.
	 */
	@ApiMethod
	public void closeFile(long fileId) throws DException;

	@ApiMethod
	public void fileClose(long fileId) throws DException;


	/**
	 * The long returned here is the value that getQueryCount, getResults and cancelQuery take as
	 * their queryId.
	 */
	@ApiMethod
	public long runQuery(@ApiMethodParam(name="queryInfo") DQuery queryInfo) throws DException;

	public Long getQueryCount(long queryId) throws DException;

	@ApiMethod
	public DSearchHit[] getResults(long queryId, int maxResults) throws DException;
	
	@ApiMethod
	public void cancelQuery(long queryId) throws DException;
	

	@ApiMethod
	public DArchive getArchive(long archiveId) throws DException;

	@ApiMethod
	public DArchive getArchiveFromName(String archiveName) throws DException;



	/**
	 * One overload attaches a single objectId; the other takes an array of object ids plus a
	 * folderId. createRecord returns the full DRecord bean, while recordCreate returns only a
	 * long.
	 */
	public DRecord createRecord(long archiveId, Object[] values, long objectId) throws DException;

	public DRecord createRecord(long archiveId, Object[] values, long[] objectIds, long folderId) throws DException;


	public long recordCreate(long archiveId, Object[] values, long objectId) throws DException;

	public long recordCreate(long archiveId, Object[] values, long[] objectIds, long folderId) throws DException;

	public long createRecordFromStrings(@ApiMethodParam(name="archiveId") long archiveId, @ApiMethodParam(name="values") DStringKeyValue[] values, @ApiMethodParam(name="objectId") long objectId) throws DException;

	@ApiMethod
	public long recordCreateFromStrings(@ApiMethodParam(name="archiveId") long archiveId, @ApiMethodParam(name="values") DStringKeyValue[] values, @ApiMethodParam(name="objectId") long objectId) throws DException;

	public DRecord createRecordAndMoveObject(long archiveId, Object[] values, long objectId) throws DException;

	public DRecord createRecordAndMoveObject(long archiveId, Object[] values, long[] objectIds, long folderId) throws DException;


	public DRecord getRecordFromObject(long objectId) throws DException;

	public DRecord getRecord(long recordId) throws DException;

	public DRecordRev[] getRecordRevisions(int recordId) throws DException;

	public DRecordNote[] recordListNotes(long recId) throws DException;

	public DObjectNote[] listObjectNotes(long objectId) throws DException;


	@ApiMethod
	public DFormDefinition getForm(@ApiMethodParam(name="archiveId") long archiveId) throws DException;

	@ApiMethod
	public DFormDefinition formGet(@ApiMethodParam(name="archiveId") long archiveId) throws DException;


	public void deleteObject(long objectId) throws DException;

	public void deleteRecord(long recordId) throws DException;



	/**
	 * The overloads mirror createRecord's: values with one objectId, or values with an array of
	 * object ids plus a folderId.
	 */
	public void updateRecord(long recordId, Object[] values, long objectId) throws DException;

	public void updateRecord(long recordId, Object[] values, long[] objectIds, long folderId) throws DException;



	@ApiMethod
	public DArchive[] listArchives(@ApiMethodParam(name="permissionAction") int permissionAction) throws DException;

	@ApiMethod
	public DUser[] userList(@ApiMethodParam(name="getGroups") boolean getGroups, @ApiMethodParam(name="permissionAction") int permissionAction, @ApiMethodParam(name="includeCurrentUser") boolean includeCurrentUser) throws DException;

	public DObject[] listCheckouts(int archiveId) throws DException;

	/**
	 * useType is an int code that also appears in createFile, createFileWithRevision and, as
	 * fileIdUseType, in fileUpload.
	 */
	public void checkout(long objectId, int archiveId, int useType) throws DException;

	public void checkin(long objectId) throws DException;

	/**
	 * Returns the new file's id as a long; the file is placed under parentId in archiveId.
	 */
	@ApiMethod
	public long createFile(@ApiMethodParam(name="fileName") String fileName, @ApiMethodParam(name="parentId") long parentId,
			@ApiMethodParam(name="archiveId") long archiveId, @ApiMethodParam(name="mimeType") String mimeType,
			@ApiMethodParam(name="useType") int useType, @ApiMethodParam(name="pageNum") int pageNum) throws DException;

	@ApiMethod
	public long fileCreate(@ApiMethodParam(name="fileName") String fileName, @ApiMethodParam(name="parentId") long parentId, 
			@ApiMethodParam(name="archiveId") long archiveId, @ApiMethodParam(name="mimeType") String mimeType, 
			@ApiMethodParam(name="useType") int useType, @ApiMethodParam(name="pageNum") int pageNum) throws DException;

	public long createFileWithRevision(String fileName, long parentId, long archiveId, String mimeType, int useType, int pageNum, int revNum) throws DException;


	/**
	 * linkType is a byte, so only values from -128 to 127 can be passed.
	 */
	public void linkObjects(long objectId1, long objectId2, byte linkType) throws DException;

	public void objectsLink(long objectId1, long objectId2, byte linkType) throws DException;

	@ApiMethod
	public void touchSession() throws DException;

	public DObject[] listChildObjects(long objectId, int objectTypeFilterMask) throws DException;


	/**
	 * The long returned here is the documentId that documentOpen and documentClose take.
	 */
	@ApiMethod
	public long documentCreate(@ApiMethodParam(name="docName") String docName, @ApiMethodParam(name="archiveId") long archiveId) throws DException;

	/**
	 * mode is passed both to documentOpen and to documentClose, and documentClose adds a checkin
	 * flag.
	 */
	@ApiMethod
	public int documentOpen(@ApiMethodParam(name="mode") int mode, @ApiMethodParam(name="documentId") long documentId) throws DException;

	@ApiMethod
	public void documentClose(@ApiMethodParam(name="mode") int mode, @ApiMethodParam(name="documentId") long documentId, @ApiMethodParam(name="checkin") boolean checkin) throws DException;


	/**
	 * The two overloads differ only in parameter order, so Java picks one by argument types: for
	 * example, folderCreate("Invoices", 5L) resolves to this one and folderCreate(5L, "Invoices")
	 * to the next.
	 */
	public long folderCreate(String name, long archiveId) throws DException;

	public long folderCreate(long archiveId, String name) throws DException;


	public DServerInfo getServerInfo() throws DException;

	@ApiMethod
	public DStringKeyValue[] listComboItems(@ApiMethodParam(name="archiveId") long archiveId, @ApiMethodParam(name="fieldName") String fieldName) throws DException;

	@ApiMethod
	public boolean check() throws DException;

	public boolean noOp() throws DException;

	public String getServerId() throws DException;

	public DRecord[] querySimple(String name) throws DException;

	public void runSystemJob(int systemJobConfigId) throws DException;

	public void cancelSystemJob(int systemJobConfigId) throws DException;

	public DAnnoLayer annoLayerGet(long id) throws DException;

	/**
	 * Returns a boxed Long; the short status given here is the same kind of value that
	 * annoLayerList takes as a filter.
	 */
	public Long annoLayerCreate(long recordId, String name, DAnnoObject[] objects, short status) throws DException;

	public DAnnoLayer[] annoLayerList(long recordId, short status) throws DException;

	/**
	 * The return type is Object, so callers must cast the result to the type they expect for
	 * param.
	 */
	public Object getConfigItem(String param) throws DException;

	public DUserSetting[] getUserSettingsByType(char type) throws DException;

	public DUserSetting[] getUserSettings() throws DException;

	public void setUserSettings(DUserSetting[] settings) throws DException;

	public void processInstanceMove(long recordId, int toStepId) throws DException;


	/**
	 * The three conversions run from file to document, from file to folder, and from document to
	 * folder; no reverse conversion is declared here.
	 */
	public void fileConvertToDocument(long objectId) throws DException;

	public void fileConvertToFolder(long objectId) throws DException;

	public void documentConvertToFolder(long objectId) throws DException;


	/**
	 * The long returned here is the packageId that packageStart takes, and otherRecords lists
	 * record ids beyond the primary one.
	 */
	@ApiMethod
	public long packageCreate(@ApiMethodParam(name="processId") long processId, @ApiMethodParam(name="primaryRecordId") long primaryRecordId, @ApiMethodParam(name="otherRecords") long[] otherRecords) throws DException;;

	@ApiMethod
	public void packageStart(@ApiMethodParam(name="packageId") long packageId) throws DException;;

	/**
	 * The returned long is the id that treeImportConfigUpdate, treeImportCancel,
	 * treeImportConfigGet, treeImportRecordStart and treeImportRecordSuccessfulFinish take.
	 */
	@ApiMethod
	public long treeImportConfigCreate(
			@ApiMethodParam(name="archiveId") long archiveId, 
			@ApiMethodParam(name="type") short type, 
			@ApiMethodParam(name="name") String name, 
			@ApiMethodParam(name="dirPath") String dirPath, 
			@ApiMethodParam(name="code") String code) throws DException;


	@ApiMethod
	public void treeImportConfigUpdate(
			@ApiMethodParam(name="id") long id, 
			@ApiMethodParam(name="archiveId") long archiveId, 
			@ApiMethodParam(name="type") short type, 
			@ApiMethodParam(name="name") String name, 
			@ApiMethodParam(name="dirPath") String dirPath, 
			@ApiMethodParam(name="data") String data) throws DException;
	
	@ApiMethod
	public void treeImportCancel(@ApiMethodParam(name="id") long id) throws DException;
	
	@ApiMethod
	public DTreeImportConfig[] treeImportConfigList() throws DException;
	
	@ApiMethod
	public void treeImportRecordStart(@ApiMethodParam(name="id") long id) throws DException;
	
	@ApiMethod
	public void treeImportRecordSuccessfulFinish(@ApiMethodParam(name="id") long id) throws DException;
	
	@ApiMethod
	public DTreeImportConfig treeImportConfigGet(@ApiMethodParam(name="id") long id) throws DException;

	/**
	 * Character counts are shorts and durations are int seconds; an int holds at most
	 * 2,147,483,647 seconds, about 68 years.
	 */
	@ApiMethod
	public void passwordPolicyUpdate(
			@ApiMethodParam(name="id") long id,
			@ApiMethodParam(name="requireNumChars") short requireNumChars,
			@ApiMethodParam(name="requireNumLowerCase") short requireNumLowerCase,
			@ApiMethodParam(name="requireNumUpperCase") short requireNumUpperCase,
			@ApiMethodParam(name="requireNumNumbers") short requireNumNumbers,
			@ApiMethodParam(name="requireNumSpecial") short requireNumSpecial,
			@ApiMethodParam(name="passwordExpires") boolean passwordExpires,
			@ApiMethodParam(name="expireSeconds") int expireSeconds,
			@ApiMethodParam(name="expireWarnSeconds") int expireWarnSeconds,
			@ApiMethodParam(name="expireGraceSeconds") int expireGraceSeconds,
			@ApiMethodParam(name="rememberNumPasswords") int rememberNumPasswords,
			@ApiMethodParam(name="resetThroughEmail") boolean resetThroughEmail,
			@ApiMethodParam(name="allowAttempts") int allowAttempts) throws DException;


	/**
	 * sessionTimeout is a long, while restrictAccessIps is a single String whose format this
	 * interface does not declare.
	 */
	@ApiMethod
	public void securityPolicyUpdate(
			@ApiMethodParam(name="id") long id,
			@ApiMethodParam(name="sessionTimeout") long sessionTimeout,
			@ApiMethodParam(name="restrictAccess") boolean restrictAccess,
			@ApiMethodParam(name="restrictAccessIps") String restrictAccessIps) throws DException;




	/**
	 * An account can be fetched by its numeric id here or by its GUID string through
	 * accountGetByGuid.
	 */
	@ApiMethod
	public DAccount accountGet(@ApiMethodParam(name="accountId") long accountId) throws DException;


	@ApiMethod
	public DAccount accountGetByGuid(@ApiMethodParam(name="guid") String guid) throws DException;

	@ApiMethod
	public DUser userGetMe() throws DException;

	/**
	 * objectFindByTreeImportInfo looks objects up by the same relative path and config id pair
	 * taken here; the last-modified Date is only set, not searched on.
	 */
	@ApiMethod
	public void objectUpdateTreeImportInfo(
			@ApiMethodParam(name="objectId") long objectId,
			@ApiMethodParam(name="treeImportRelativeFilePath") String treeImportRelativeFilePath,
			@ApiMethodParam(name="treeImportFileLastMod") Date treeImportFileLastMod,
			@ApiMethodParam(name="treeImportConfigId") long treeImportConfigId) throws DException;

	@ApiMethod
	public DObject objectFindByTreeImportInfo(@ApiMethodParam(name="treeImportRelativeFilePath") String treeImportRelativeFilePath, @ApiMethodParam(name="treeImportConfigId") long treeImportConfigId) throws DException;

	@ApiMethod
	public void archiveConvertToMasterDetail(@ApiMethodParam(name="archiveId") long archiveId) throws DException;

	/**
	 * The new form is passed as raw bytes, in contrast to getForm, which returns a parsed
	 * DFormDefinition.
	 */
	@ApiMethod
	public void formReplace(@ApiMethodParam(name="archiveId") long archiveId, @ApiMethodParam(name="newFormBytes") byte[] newFormBytes) throws DException;

	public long fileUpload(long folderId, long recordId, long fileId, int fileIdUseType, int revNum, String fileName, String mimeType, InputStream inputStream) throws DException;


	/**
	 * From here to the end of the interface, the methods declare no DException.
	 */
	@ApiMethod
	public void updatePasswordWithToken(@ApiMethodParam(name="userName") String userName, @ApiMethodParam(name="accessToken") String accessToken, @ApiMethodParam(name="password") String password);


	@ApiMethod
	public void requestPasswordReset(@ApiMethodParam(name="userName") String userName);

	@ApiMethod
	public DUser[] inviteUsers(@ApiMethodParam(name="users") DUser[] users, @ApiMethodParam(name="accountId") long accountId);


	@ApiMethod
	public DArchiveAlert getArchiveAlert(@ApiMethodParam(name="alertId") long alertId);
	
	/**
	 * Returns the new alert's id as a long, which getArchiveAlert and deleteArchiveAlert take;
	 * updateArchiveAlert instead takes the whole bean.
	 */
	@ApiMethod
	public long createArchiveAlert(@ApiMethodParam(name="alert") DArchiveAlert alert);
	
	@ApiMethod
	public void updateArchiveAlert(@ApiMethodParam(name="alert") DArchiveAlert alert);
	
	@ApiMethod
	public void deleteArchiveAlert(@ApiMethodParam(name="alertId") long alertId);
	
	@ApiMethod
	public DArchiveAlert[] listArchiveAlerts();
	
	@ApiMethod
	public DQueuedAlert[] listRecordQueuedAlerts(@ApiMethodParam(name="recordId") long recordId);
}
