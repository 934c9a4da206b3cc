/*
 * Defines the integer codes that tag each kind of audit log entry, grouped by area: sessions,
 * files, conversions, documents, record categories and groups, records, processes, accounts,
 * tasks, counters, queries, tree imports, policies, users, shares and reports. Every value in the
 * list is distinct. Because they are compile-time int constants, code compiled against them embeds
 * the numbers, so changing a value means recompiling every dependant.
 */
package com.dv.edm.api.constants;

import java.io.Serializable;

public class AccountingConstants implements Serializable {
   /**
    * Fixed explicitly so the serialization version check does not change when the class is edited.
    */
   static final long serialVersionUID = 7797632821138995073L;
   /**
    * Session codes are 1 and 2.
    */
   public static final int LOG_TYPE_LOGIN = 1;
   public static final int LOG_TYPE_LOGOUT = 2;
   public static final int LOG_TYPE_FILE_OPEN = 3;
   /**
    * Values do not follow declaration order; purge is 4 but is declared after 5 and 6, so look
    * codes up by name.
    */
   public static final int LOG_TYPE_FILE_OPEN_READ = 5;
   public static final int LOG_TYPE_FILE_OPEN_WRITE = 6;
   public static final int LOG_TYPE_FILE_PURGE = 4;
   public static final int LOG_TYPE_CONVERT_FILE_TO_DOCUMENT = 7;
   /**
    * Conversion codes 162, 211 and 212 sit far from the other file codes. Code 162 is numerically
    * next to user lookup (161) but unrelated to it.
    */
   public static final int LOG_TYPE_CONVERT_FILE_TO_FOLDER = 162;
   public static final int LOG_TYPE_CONVERT_FOLDER_TO_FILE = 211;
   public static final int LOG_TYPE_CONVERT_FOLDER_TO_DOCUMENT = 212;
   /**
    * Document lifecycle codes run from 11 to 13.
    */
   public static final int LOG_TYPE_DOCUMENT_CREATE = 11;
   public static final int LOG_TYPE_DOCUMENT_OPEN = 12;
   public static final int LOG_TYPE_DOCUMENT_CLOSE = 13;
   /**
    * Store record category rule codes run from 21 to 25, and record category codes from 31 to 34.
    */
   public static final int LOG_TYPE_CREATE_STORE_RECORD_CATEGORY_RULE = 21;
   public static final int LOG_TYPE_UPDATE_STORE_RECORD_CATEGORY_RULE = 22;
   public static final int LOG_TYPE_DELETE_STORE_RECORD_CATEGORY_RULE = 23;
   public static final int LOG_TYPE_LIST_STORE_RECORD_CATEGORY_RULE = 24;
   public static final int LOG_TYPE_GET_STORE_RECORD_CATEGORY_RULE = 25;
   public static final int LOG_TYPE_CREATE_RECORD_CATEGORY = 31;
   public static final int LOG_TYPE_UPDATE_RECORD_CATEGORY = 32;
   public static final int LOG_TYPE_DELETE_RECORD_CATEGORY = 33;
   public static final int LOG_TYPE_LIST_RECORD_CATEGORY = 34;
   /**
    * Record group rule codes (68–72) and record group codes (73–77) fall between account codes 67
    * and 78. Blocks of ten therefore do not hold for every area.
    */
   public static final int LOG_TYPE_CREATE_STORE_RECORD_GROUP_RULE = 68;
   public static final int LOG_TYPE_UPDATE_STORE_RECORD_GROUP_RULE = 69;
   public static final int LOG_TYPE_DELETE_STORE_RECORD_GROUP_RULE = 70;
   public static final int LOG_TYPE_LIST_STORE_RECORD_GROUP_RULE = 71;
   public static final int LOG_TYPE_GET_STORE_RECORD_GROUP_RULE = 72;
   public static final int LOG_TYPE_CREATE_RECORD_GROUP = 73;
   public static final int LOG_TYPE_UPDATE_RECORD_GROUP = 74;
   public static final int LOG_TYPE_DELETE_RECORD_GROUP = 75;
   public static final int LOG_TYPE_LIST_RECORD_GROUP = 76;
   public static final int LOG_TYPE_GET_RECORD_GROUP = 77;
   /**
    * Record operation codes run from 41 to 44.
    */
   public static final int LOG_TYPE_RECORDS_MARK_FINAL = 41;
   public static final int LOG_TYPE_RECORDS_MODIFY_LEGAL_HOLD = 42;
   public static final int LOG_TYPE_RECORD_GET = 43;
   public static final int LOG_TYPE_RECORD_REVISIONS_GET = 44;
   public static final int LOG_TYPE_LIST_EXPIRED_RECORD_SERIES = 51;
   /**
    * Process codes 62 and 63 interleave with the account codes 61 and 64–67.
    */
   public static final int LOG_TYPE_LIST_PROCESSES = 62;
   public static final int LOG_TYPE_GET_PROCESS = 63;
   public static final int LOG_TYPE_ACCOUNT_CREATED = 61;
   public static final int LOG_TYPE_ACCOUNT_DISABLED = 64;
   public static final int LOG_TYPE_ACCOUNT_ENABLED = 65;
   public static final int LOG_TYPE_ACCOUNT_DELETED = 66;
   public static final int LOG_TYPE_ACCOUNTS_LIST = 67;
   public static final int LOG_TYPE_ACCOUNTS_GET = 78;
   /**
    * Task codes run from 81 to 85.
    */
   public static final int LOG_TYPE_TASK_LIST = 81;
   public static final int LOG_TYPE_TASK_CLOSE = 82;
   public static final int LOG_TYPE_TASK_OPEN = 83;
   public static final int LOG_TYPE_TASK_COMPLETE = 84;
   public static final int LOG_TYPE_TASK_DELEGATE = 85;
   public static final int LOG_TYPE_COUNTER_CREATE = 91;
   public static final int LOG_TYPE_COUNTER_DELETE = 92;
   /**
    * The two query kinds share the 101–102 block.
    */
   public static final int LOG_TYPE_QUERY = 101;
   public static final int LOG_TYPE_QUERY_SIMPLE = 102;
   public static final int LOG_TYPE_ERROR_CONFIG = 111;
   /**
    * Tree import codes run from 121 to 127, including configuration, start, completion and cancel.
    */
   public static final int LOG_TYPE_TREE_IMPORT_CONFIG_CREATE = 121;
   public static final int LOG_TYPE_TREE_IMPORT_CONFIG_UPDATE = 122;
   public static final int LOG_TYPE_TREE_IMPORT_CONFIG_LIST = 123;
   public static final int LOG_TYPE_TREE_IMPORT_START = 124;
   public static final int LOG_TYPE_TREE_IMPORT_RECORDSUCCESSFULFINISH = 125;
   public static final int LOG_TYPE_TREE_IMPORT_CANCEL = 126;
   public static final int LOG_TYPE_TREE_IMPORT_CONFIG_GET = 127;
   /**
    * Password and security policy updates use 131 and 132.
    */
   public static final int LOG_TYPE_PASSWORD_POLICY_UPDATE = 131;
   public static final int LOG_TYPE_SECURITY_POLICY_UPDATE = 132;
   /**
    * Object tree-import info operations use 141 and 142.
    */
   public static final int LOG_TYPE_OBJECT_UPDATE_TREE_IMPORT_INFO = 141;
   public static final int LOG_TYPE_OBJECT_FIND_BY_TREE_IMPORT_INFO = 142;
   public static final int LOG_TYPE_PASSWORD_RESET = 151;
   public static final int LOG_TYPE_GET_USER = 161;
   /**
    * Sharing codes are 171 and 172.
    */
   public static final int LOG_TYPE_DOCUMENT_SHARE = 171;
   public static final int LOG_TYPE_LIST_SHARES = 172;
   /**
    * Report codes run from 181 to 184, dataset codes from 191 to 193, and schedule codes from 201
    * to 203.
    */
   public static final int LOG_TYPE_REPORTS_CREATE = 181;
   public static final int LOG_TYPE_REPORTS_UPDATE = 182;
   public static final int LOG_TYPE_REPORTS_DELETE = 183;
   public static final int LOG_TYPE_REPORT_RUN = 184;
   public static final int LOG_TYPE_REPORT_DATASET_CREATE = 191;
   public static final int LOG_TYPE_REPORT_DATASET_UPDATE = 192;
   public static final int LOG_TYPE_REPORT_DATASET_DELETE = 193;
   public static final int LOG_TYPE_REPORT_SCHEDULE_CREATE = 201;
   public static final int LOG_TYPE_REPORT_SCHEDULE_UPDATE = 202;
   public static final int LOG_TYPE_REPORT_SCHEDULE_DELETE = 203;
}
