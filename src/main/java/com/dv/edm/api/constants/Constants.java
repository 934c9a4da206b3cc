/*
 * Holds the fixed codes the program compares against stored and passed values: type letters for
 * objects, resources, principals, archives and accounts; queue and process states and priorities;
 * permission action numbers; records-management, timer and report codes; and date patterns.
 * Nothing here computes anything; every member is a static field read directly by other code.
 * Codes are unique only within their own group. For example, 1 is both ADMIN_GROUP_ID and
 * ADMIN_USER_ID, and 'G' is both a resource type and a principal type, so a value means something
 * only together with the group it came from.
 */
package com.dv.edm.api.constants;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one; since every field
 * is static, callers read the fields through the class and never need an instance.
 */
public class Constants {
	
	
	/** Access Levels **/
	public static int RESOURCE_ARCHIVE = 1;
	
	/** File modes **/
	public static int FILE_MODE_READ = 10;
	/**
	 * Like many fields here, this one is not final. Its value is read at run time rather than
	 * inlined, it cannot be used as a switch case label, and any assignment to it changes the
	 * value for every later reader.
	 */
	public static int FILE_MODE_WRITE = 11;
	
	
	/** Document Modes **/
	public static int DOCUMENT_MODE_READ = 1;
	/**
	 * File modes are 10 and 11 while document modes are 1 and 2, so the two mode groups never
	 * collide with each other.
	 */
	public static int DOCUMENT_MODE_WRITE = 2;
	
	
	/** Log Type **/
	public static final int LOG_TYPE_MESSAGE = 0;
	
	
	/** Link Types **/
	public static byte LINK_TYPE_TEXT = (byte) 'T';					// the extracted text for an object.
	/**
	 * Each link type is a char literal cast to byte. The letters are ASCII, so the cast keeps the
	 * code unchanged ('T' stays 84), and comparing the byte with the char literal still matches
	 * because both widen to the same int.
	 */
	public static byte LINK_TYPE_THUMBNAIL = (byte) 'H';			// thumbnail associate with an object
	public static byte LINK_TYPE_TEXTCOORDS = (byte) 'C';			// coordinates associated with a file object
	
	
	/** OCR Queue Item Types **/
	public static int QUEUE_TYPE_TEXT = 1;
	/**
	 * Queue item types start at 1 with no 0 defined, so an int field left at its default value
	 * matches none of them.
	 */
	public static int QUEUE_TYPE_THUMB = 2;
	public static int QUEUE_TYPE_OCR = 3;
	
	
	/** OCR Queue Item States **/
	public static int QUEUEITEM_STATE_PENDING = 1;
	public static int QUEUEITEM_STATE_OPEN = 2;
	public static int QUEUEITEM_STATE_ERROR = 3;
	
	
	/** OCR Queue Priority **/
	public static int QUEUE_PRIORITY_LOW = 1;
	/**
	 * Queue priority grows with the number: LOW is 1 and HIGH is 5, so a descending sort puts HIGH
	 * first. Process instance priorities below run the other way, even though both scales use 3
	 * for normal.
	 */
	public static int QUEUE_PRIORITY_NORMAL = 3;
	public static int QUEUE_PRIORITY_HIGH = 5;
	
	
	/** Object Node Types **/
	public static char OBJECT_TYPE_OBJECT = 'O';
	/**
	 * These letters are distinct within this group, but 'D', 'P' and 'O' also appear in the
	 * archive, account and resource type groups.
	 */
	public static char OBJECT_TYPE_FILE = 'F';
	public static char OBJECT_TYPE_DOCUMENT = 'D';
	public static char OBJECT_TYPE_PAGE = 'P';
	
	
	/** Object Use Types **/
	public static int OBJECT_USE_TYPE_USER = 1;
	public static int OBJECT_USE_TYPE_OCR_TEXT = 2;
	public static int OBJECT_USE_TYPE_OCR_COORDS = 3;
	public static int OBJECT_USE_TYPE_THUMB = 4;
	
	
	/** Max number of file allowed for an object. -1 = unlimited. **/
	public static int MAX_NUM_FILES = -1;	

	
	/** Process Instance States **/
	public static int PROCESS_INSTANCE_STATE_PENDING = 1;
	public static int PROCESS_INSTANCE_STATE_ACTIVE = 2;
	public static int PROCESS_INSTANCE_STATE_ENDED = 3;
	
	
	/** Process Instance Priorities **/
	public static int PROCESS_INSTANCE_PRIORITY_HIGHEST = 1;
	/**
	 * A lower number means a higher priority here: HIGHEST is 1 and LOWEST is 5, so an ascending
	 * sort on this value puts HIGHEST first.
	 */
	public static int PROCESS_INSTANCE_PRIORITY_HIGH = 2;
	public static int PROCESS_INSTANCE_PRIORITY_NORMAL = 3;
	public static int PROCESS_INSTANCE_PRIORITY_LOW = 4;
	public static int PROCESS_INSTANCE_PRIORITY_LOWEST = 5;
	
	
	/** Principal Type **/
	public static final char PRINCIPAL_TYPE_USER = 'U';
	/**
	 * 'G' here marks a group principal, while RESOURCE_TYPE_GLOBAL is also 'G' and
	 * RESOURCE_TYPE_GROUP is 'O'. A 'G' therefore has to be read knowing whether it is a principal
	 * type or a resource type.
	 */
	public static final char PRINCIPAL_TYPE_GROUP = 'G';
	
	
	/** Resource Types **/
	public static final char RESOURCE_TYPE_GLOBAL 			= 'G';
	/**
	 * The letters do not follow the names (archive is 'S', group is 'O', record category is 'E'),
	 * so code that maps a resource to its letter must use these fields rather than the first
	 * letter of the name.
	 */
	public static final char RESOURCE_TYPE_ARCHIVE 			= 'S';
	public static final char RESOURCE_TYPE_RECORDGROUP 		= 'R';
	public static final char RESOURCE_TYPE_QUEUE 			= 'Q';
	public static final char RESOURCE_TYPE_GROUP 			= 'O';	// Organization
	public static final char RESOURCE_TYPE_PROCESS 			= 'P';
	public static final char RESOURCE_TYPE_ACCOUNT 			= 'A';
	public static final char RESOURCE_TYPE_RECORD_CATEGORY		= 'E';
	
	
	/** Check Out Default Time **/
	
	public static final int CHECK_OUT_DEFAULT_CHECK_OUT_PERIOD = 5;
	
	
	/** Default Group IDs **/
	public static final int ADMIN_GROUP_ID = 1;
	/**
	 * User and group IDs share numbers: the admin group and admin user are both 1, and the system
	 * user and all-users group are both 2. An ID is meaningful only once it is known whether it
	 * names a user or a group.
	 */
	public static final int ADMIN_USER_ID = 1;
	public static final int SYSTEM_USER_ID = 2;
	public static final int ALLUSERS_GROUP_ID = 2;
	
	
	/** Permissions **/
	// Archive Permissions
	public static final int ACTION_ARCHIVE_QUERY = 1;
	/**
	 * Every ACTION_ number in this class is distinct across all its groups (archive, global,
	 * record category, record group, group, process, account and reports), so one number names one
	 * action. The numbers are out of order and have gaps such as 22 and 28, so a new action needs
	 * a number checked against every group, not just the next free one in its own group.
	 */
	public static final int ACTION_ARCHIVE_MODIFY_ARCHIVE = 5;
	public static final int ACTION_ARCHIVE_DELETE_ARCHIVE = 15;
	public static final int ACTION_ARCHIVE_CREATE_RECORD_GROUP = 6;
	public static final int ACTION_ARCHIVE_UPDATE_RECORD_GROUP = 64;
	public static final int ACTION_ARCHIVE_DELETE_RECORD_GROUP = 65;
	public static final int ACTION_ARCHIVE_CREATERECORD = 11;
	public static final int ACTION_ARCHIVE_CREATEPERMISSION = 20;
	public static final int ACTION_ARCHIVE_VIEWPERMISSION = 25;
	public static final int ACTION_ARCHIVE_DELETEPERMISSION = 30;
	public static final int ACTION_ARCHIVE_CREATE_RECORD_CATEGORY_RULE = 53;
	public static final int ACTION_ARCHIVE_UPDATE_RECORD_CATEGORY_RULE = 54;
	public static final int ACTION_ARCHIVE_DELETE_RECORD_CATEGORY_RULE = 55;
	public static final int ACTION_ARCHIVE_CREATE_RECORD_GROUP_RULE = 67;
	public static final int ACTION_ARCHIVE_UPDATE_RECORD_GROUP_RULE = 68;
	public static final int ACTION_ARCHIVE_DELETE_RECORD_GROUP_RULE = 69;
	public static final int ACTION_ARCHIVE_MOVE_DOCUMENT = 81; 
	public static final int ACTION_ARCHIVE_VIEW = 90;
	public static final int ACTION_ARCHIVE_GLOBALSEARCH = 96; 
	public static final int ACTION_ARCHIVE_CAN_OVERRIDE_LOCKED_FIELD = 100;
	
	
	// Global Permissions
	public static final int ACTION_GLOBAL_CREATEARCHIVE = 2;
	/**
	 * Global numbers interleave with other groups: 58 to 63 are global, while 64 and 65 just above
	 * are archive actions.
	 */
	public static final int ACTION_GLOBAL_CREATEACCOUNT = 58;
	public static final int ACTION_GLOBAL_DELETEACCOUNT = 59;
	public static final int ACTION_GLOBAL_DISABLEACCOUNT = 60;
	public static final int ACTION_GLOBAL_ENABLEACCOUNT = 61;
	public static final int ACTION_GLOBAL_LISTACCOUNTS = 62;
	public static final int ACTION_GLOBAL_SET_RESOURCE_ACCOUNT = 63;
	public static final int ACTION_GLOBAL_CREATEUSER = 3;
	public static final int ACTION_GLOBAL_CREATEGROUP = 4;
	public static final int ACTION_GLOBAL_ADMIN = 12;
	public static final int ACTION_GLOBAL_CREATEPERMISSION = 24;
	public static final int ACTION_GLOBAL_VIEWPERMISSION = 26;
	public static final int ACTION_GLOBAL_DELETEPERMISSION = 31;
	public static final int ACTION_GLOBAL_CREATEPROCESS = 40;
	public static final int ACTION_GLOBAL_CREATE_RECORD_CATEGORY = 50;
	public static final int ACTION_GLOBAL_CREATE_COUNTER = 78;
	public static final int ACTION_GLOBAL_DELETE_COUNTER = 79;
	public static final int ACTION_GLOBAL_RUN_SYSTEM_JOB = 82;
	public static final int ACTION_GLOBAL_TREEIMPORTCONFIG_RUN = 86;
	public static final int ACTION_GLOBAL_TREEIMPORTCONFIG_ADMIN = 87;
	public static final int ACTION_GLOBAL_EXPORT_FILES_OFFLINE_REPO = 89;
	public static final int ACTION_GLOBAL_EXPORT_FILES = 92;
	public static final int ACTION_GLOBAL_PRINT_MULTIPLE = 91;
	public static final int ACTION_GLOBAL_CAN_OVERRIDE_CHECK_IN = 102;

	
	//Create External User
	public static final int ACTION_GLOBAL_CREATE_EXTERNAL_USER = 109;
	//Report Executor
	public static final int ACTION_GLOBAL_CREATE_REPORT_DATASET = 117;
	public static final int ACTION_GLOBAL_CREATE_REPORT = 110;
	public static final int ACTION_GLOBAL_CREATE_REPORT_SCHEDULE = 114;
	
	//Edit Account Settings
	public static final int ACTION_GLOBAL_EDIT_ACCOUNT_SETTINGS = 136;
	
	// Record Category Permissions
	public static final int ACTION_RECORDCATEGORY_VIEW = 70;
	/**
	 * Record category actions occupy the contiguous block 70 to 75.
	 */
	public static final int ACTION_RECORDCATEGORY_UPDATE = 71;
	public static final int ACTION_RECORDCATEGORY_DELETE = 72;
	public static final int ACTION_RECORDCATEGORY_VIEWPERMISSION = 73;
	public static final int ACTION_RECORDCATEGORY_CREATEPERMISSION = 74;
	public static final int ACTION_RECORDCATEGORY_DELETEPERMISSION = 75;
	
	// Record Group Permissions
	public static final int ACTION_RECORDGROUP_VIEWRECORD = 13;
	/**
	 * Record group numbers are scattered widely, from 7 up to 101, between numbers used by the
	 * archive and global groups.
	 */
	public static final int ACTION_RECORDGROUP_MODIFYRECORD = 7;
	public static final int ACTION_RECORDGROUP_DELETERECORD = 8;
	public static final int ACTION_RECORDGROUP_VIEWOBJECT = 14;
	public static final int ACTION_RECORDGROUP_MODIFYOBJECT = 9;
	public static final int ACTION_RECORDGROUP_DELETEOBJECT = 10;
	public static final int ACTION_RECORDGROUP_PURGEOBJECT = 37;
	public static final int ACTION_RECORDGROUP_CREATEPERMISSION = 21;
	public static final int ACTION_RECORDGROUP_VIEWPERMISSION = 27;
	public static final int ACTION_RECORDGROUP_DELETEPERMISSION = 32;
	public static final int ACTION_RECORDGROUP_ADDNOTE = 45;
	public static final int ACTION_RECORDGROUP_VIEWNOTES = 46;
	public static final int ACTION_RECORDGROUP_MODIFY_LEGAL_HOLD = 56;
	public static final int ACTION_RECORDGROUP_MARK_FINAL = 57;
	public static final int ACTION_RECORDGROUP_PRINT_DOCUMENT = 76;
	public static final int ACTION_RECORDGROUP_COPY_FILE = 77;
	public static final int ACTION_RECORDGROUP_DELETEPACKAGE = 80;
	public static final int ACTION_RECORDGROUP_ANNO_EDIT = 83;
	public static final int ACTION_RECORDGROUP_ANNO_COMMENT = 84;
	public static final int ACTION_RECORDGROUP_VIEW_RECORDREVISIONS = 93;
	public static final int ACTION_RECORDGROUP_VIEW = 97;
	public static final int ACTION_RECORDGROUP_VIEW_FILEREVISIONS = 99;
	public static final int ACTION_RECORDGROUP_CAN_OVERRIDE_LOCKED_FIELD = 101;

	// Group Permissions
	public static final int ACTION_GROUP_VIEWUSER = 35;
	public static final int ACTION_GROUP_MODIFYUSER = 16;
	public static final int ACTION_GROUP_DELETEUSER = 17;
	public static final int ACTION_GROUP_VIEWGROUP = 38;
	public static final int ACTION_GROUP_MODIFYGROUP = 18;
	public static final int ACTION_GROUP_DELETEGROUP = 19;
	public static final int ACTION_GROUP_CREATEPERMISSION = 23;
	public static final int ACTION_GROUP_VIEWPERMISSION = 29;
	public static final int ACTION_GROUP_DELETEPERMISSION = 34;
	public static final int ACTION_GROUP_SUPERVISE_GROUP = 41;
	
	// Process Permissions
	public static final int ACTION_PROCESS_START_PROCESS_INSTANCE = 39;
	public static final int ACTION_PROCESS_DELETE = 42;
	public static final int ACTION_PROCESS_DOWNLOAD = 43;
	public static final int ACTION_PROCESS_ADMIN = 44;
	public static final int ACTION_PROCESS_VIEWPERMISSION = 47;
	public static final int ACTION_PROCESS_CREATEPERMISSION = 48;
	public static final int ACTION_PROCESS_DELETEPERMISSION = 49;
	public static final int ACTION_PROCESS_MOVE_INSTANCE = 85;
	public static final int ACTION_PROCESS_DELEGATE = 98;
	
	// Account Permissions
	public static final int ACTION_ACCOUNT_PASSWORD_POLICY_UPDATE = 88;
	public static final int ACTION_ACCOUNT_SECURITY_POLICY_UPDATE = 95;
	
	// Report Executor Permissions
	public static final int ACTION_REPORTS_UPDATE = 104;
	/**
	 * Report update and delete (104, 105) form their own group, separate from the global report
	 * creation actions 110, 114 and 117.
	 */
	public static final int ACTION_REPORTS_DELETE  = 105;
	
	// User Setting Types
	public static final char USER_SETTING_TYPE_ALL = 'A';
	/**
	 * 'G', 'D' and 'A' also appear in other groups, so setting type values should be compared only
	 * against this group's fields.
	 */
	public static final char USER_SETTING_TYPE_STICKY_FIELD = 'S';
	public static final char USER_SETTING_TYPE_GLOBAL = 'G';
	public static final char USER_SETTING_TYPE_VIEWER = 'V';
	public static final char USER_SETTING_TYPE_DROPZONE = 'D';
	public static final char USER_SETTING_TYPE_MISC = 'M';
	public static final char USER_SETTING_TYPE_WEBUI = 'W';
	
	
	// Subscription Types
	public static final int SUBSCRIPTION_TYPE_RECORD_CREATE = 1;
	/**
	 * Subscription types and subscription resource types both start at 1, so 1 means record create
	 * in one group and record in the other; the two kinds of value must not be swapped.
	 */
	public static final int SUBSCRIPTION_TYPE_RECORD_EDIT = 2;
	public static final int SUBSCRIPTION_TYPE_RECORD_DELETE = 3;
	public static final int SUBSCRIPTION_TYPE_OBJECT_VIEW = 4;
	public static final int SUBSCRIPTION_TYPE_OBJECT_EDIT = 5;
	public static final int SUBSCRIPTION_TYPE_OBJECT_DELETE = 6;
	
	
	// Subscription Resource Types
	public static final int SUBSCRIPTION_RESOURCE_TYPE_RECORD = 1;
	public static final int SUBSCRIPTION_RESOURCE_TYPE_OBJECT = 2;
	public static final int SUBSCRIPTION_RESOURCE_TYPE_ARCHIVE = 3;
	
	
	
	
	
	/** Records Management Related Settings **/
	
	
	/** Cut Off Types **/
	public static final int RM_CUT_OFF_TYPE_WEEK = 1;
	public static final int RM_CUT_OFF_TYPE_MONTH = 2;
	public static final int RM_CUT_OFF_TYPE_MONTH_LAST_DAY = 3;
	public static final int RM_CUT_OFF_TYPE_MONTH_WEEK_DAY = 4;
	
	
	/** Retention Types **/
	public static final int RM_RETENTION_TYPE_CALCULATED_DATE = 1;
	public static final int RM_RETENTION_TYPE_CUSTOM_DATE = 2;
	public static final int RM_RETENTION_TYPE_PERMANENT = 3;
	
	
	/** Retention Periods **/
	public static final int RM_RETENTION_CALCULATED_PERIOD_MONTH = 1;
	public static final int RM_RETENTION_CALCULATED_PERIOD_YEAR = 2;
	
	
	/** System Features **/
	public static final long FEATURE_WORKFLOW = 1;
	
	/**
	 * Feature codes are long, so storing one in an int variable needs an explicit cast, while
	 * comparing one with an int widens the int.
	 */
	public static final long FEATURE_RECORDS_MANAGEMENT = 2;
	
	public static final long FEATURE_TEXT_SEARCH = 3;
	
	public static final long FEATURE_EMAIL_ARCHIVER = 4;
	
	public static final long FEATURE_FAX_ARCHIVER = 5;
	
	
	/** Node Types **/
	public static final int NODE_TYPE_ARCHIVE = 1;
	public static final int NODE_TYPE_VIEW = 2;
	public static final int NODE_TYPE_VIRTUAL = 3;
	public static final int NODE_TYPE_RECORD = 4;
	
	
	/** Record Name Definition Types **/
	public static final int RECORD_NAME_DEFINITION_TYPE_SIMPLE = 1;
	public static final int RECORD_NAME_DEFINITION_TYPE_BEANSHELL = 2;
	
	// Record Tree Levels 
	public static final int RECORD_TREE_LEVEL_EXPRESSION_TYPE_SQLFUNC = 1;
	/**
	 * Both this group and the record name definition group use 2 for BeanShell, but 1 differs: a
	 * simple name there and an SQL function here.
	 */
	public static final int RECORD_TREE_LEVEL_EXPRESSION_TYPE_BEANSHELL = 2;
	
	
	/** Groups and User Types **/
	// Group Types
	public static final int GROUP_TYPE_NORMAL = 1;
	public static final int GROUP_TYPE_ADMIN = 2;
	public static final int GROUP_TYPE_ALLUSERS = 3;
	public static final int GROUP_TYPE_ACCOUNT_USERS = 4;
	public static final int GROUP_TYPE_ACCOUNT_ADMIN = 5;
	public static final int GROUP_TYPE_ARCHIVE_VIEWER = 6;
	public static final int GROUP_TYPE_ARCHIVE_EDITOR = 7;
	public static final int GROUP_TYPE_ARCHIVE_SUPERVISOR = 8;
	
	// User Types
	public static final int USER_TYPE_NORMAL = 1;
	/**
	 * USER_TYPE_SYSTEM and SYSTEM_USER_ID are both 2, but one is a user type code and the other a
	 * user ID.
	 */
	public static final int USER_TYPE_SYSTEM = 2;
	public static final int USER_TYPE_SERVER_ADMIN = 3;
	public static final int USER_TYPE_EXTERNAL = 4;
	
	
	/** Form Creator Apps **/
	public static final int FORM_CREATOR_APP_NONE = 0;
	/**
	 * NONE is 0, so an int field left at its default already reads as no form creator app.
	 */
	public static final int FORM_CREATOR_APP_SIMPLE_FORM_BUILDER = 1;
	public static final int FORM_CREATOR_APP_FORM_BUILDER = 2;
	
	
	/** Sort Orders **/
	public static final int SORT_ORDER_ASCENDING = 1;
	/**
	 * Sort orders are 1 and 2, not 0 and 1, so a default 0 matches neither ascending nor
	 * descending.
	 */
	public static final int SORT_ORDER_DESCENDING = 2;
	
	
	/** Timer Types **/
	public static final int TIMER_TYPE_WEEKLY = 1;
	/**
	 * Timer types are ints from 1 to 4, whereas report schedule types below use the letters 'W'
	 * and 'M'; the two schedule encodings are not interchangeable.
	 */
	public static final int TIMER_TYPE_MONTHLY = 2;
	public static final int TIMER_TYPE_YEARLY = 3;
	public static final int TIMER_TYPE_SPECIFIC_DATE = 4;
	
	
	/** EDM Account Types **/
	public static final char ACCOUNT_TYPE_PRODUCTION = 'P';
	/**
	 * TEST is 'E' because 'T' is already used for TRIAL in this group.
	 */
	public static final char ACCOUNT_TYPE_TRIAL = 'T';
	public static final char ACCOUNT_TYPE_DEVELOPMENT = 'D';
	public static final char ACCOUNT_TYPE_TEST = 'E';
	
	
	/** System Job Types **/
	public static final int SYSTEM_JOB_TYPE_PURGE_TASK = 1;
	public static final int SYSTEM_JOB_TYPE_RECORD_PURGE_TASK = 2;
	public static final int SYSTEM_JOB_TYPE_RECORDS_CUT_OFF_TASK = 3;
	public static final int SYSTEM_JOB_TYPE_RECORD_EXPRESSION_CACHE_UPDATER = 4;
	
	
	/** Import Statuses **/
	public static final short TREE_IMPORT_STATUS_NOT_RUNNING = 1;
	/**
	 * These are declared short, so they assign to a short variable without a cast and widen to int
	 * in comparisons.
	 */
	public static final short TREE_IMPORT_STATUS_RUNNING = 2;
	
	
	/** Tree Import Types **/
	public static final short TREE_IMPORT_TYPE_SCRIPT = 1;
	
	
	/** Query Formats **/
	public static final String QUERY_JAVA_FORMAT_DATE = "M/d/yyyy";
	/**
	 * Read as SimpleDateFormat patterns, M and d are an unpadded month and day, yyyy is a
	 * four-digit year and HH is a 24-hour hour. The time part is separated by hyphens, not colons,
	 * so text using colons will not parse.
	 */
	public static final String QUERY_JAVA_FORMAT_TIMESTAMP = "M/d/yyyy HH-mm-ss";
	
	
	/** Archive Types **/
	public static final char ARCHIVE_TYPE_NORMAL = 'N';
	public static final char ARCHIVE_TYPE_MASTER = 'M';
	public static final char ARCHIVE_TYPE_DETAIL = 'D';
	
	
	/** RecordToGroup Create Types **/
	public static final int RECORDTOGROUP_CREATETYPE_USER = 1;
	public static final int RECORDTOGROUP_CREATETYPE_DEFAULT = 2;
	public static final int RECORDTOGROUP_CREATETYPE_LEGACY = 3;
	public static final int RECORDTOGROUP_CREATETYPE_RULE = 4;
	
	
	/** User Expires **/
	public static final int USER_EXPIRE_NONE = 1;
	public static final int USER_EXPIRE_WARN = 2;
	public static final int USER_EXPIRE_GRACE = 3;
	
	
	/** Archive Alerts **/
	public static final int ARCHIVE_ALERT_BEFORE = 0;
	/**
	 * Archive alerts start at 0, unlike most groups here, so BEFORE equals the default int value.
	 */
	public static final int ARCHIVE_ALERT_AFTER = 1;
	
	
	/** Report Dataset Types **/
	public static final char REPORT_DATASET_TYPE_STATIC = 'S';
	/**
	 * 'S' and 'C' also mean sum and count among the aggregate functions below, so a dataset type
	 * must not be checked against those fields.
	 */
	public static final char REPORT_DATASET_TYPE_DYNAMIC = 'D';
	public static final char REPORT_DATASET_TYPE_CUSTOM = 'C';
	
	
	/** Report Aggregate Functions **/
	public static final char REPORT_AGGREGATE_COUNT = 'C';
	public static final char REPORT_AGGREGATE_AVERAGE = 'A';
	public static final char REPORT_AGGREGATE_SUM = 'S';
	
	
	/** Report Execution Status types **/
	public static final int REPORT_EXECUTION_STATUS_QUEUED = 1;
	public static final int REPORT_EXECUTION_STATUS_COMPLETED = 2;
	public static final int REPORT_EXECUTION_STATUS_ERROR = 3;
	
	
	/** Report Schedule Types **/
	public static final char REPORT_SCHEDULE_TYPE_WEEKLY = 'W';
	public static final char REPORT_SCHEDULE_TYPE_MONTHLY = 'M';
	
	
}
