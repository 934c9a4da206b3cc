/*
 * Carries the parameters of a query as a serializable bean: free text, a pair of name/value arrays
 * for field criteria and another for master criteria, creation and modification filters, an
 * archive id, a record series id, and flags for waiting, counting only and including deleted
 * records. Callers either set whole arrays or add field criteria one pair at a time with
 * addFieldParameter, which grows fields and values together. Most state carries @ApiBeanAttribute,
 * but treeLevels and viewIndex do not.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.store.util.ArrayUtil;

import java.io.Serializable;

@ApiBean
@InterfaceGuid(guid = "6b355513-d095-4b24-ae01-0646a4712628")
@ClassGuid(guid = "231498d6-ad02-448a-802f-07f84dbfe3b5")
public class DQuery implements Serializable {
	static final long serialVersionUID = 5383957985435009782L;
	@ApiBeanAttribute
	private int id;

	@ApiBeanAttribute
	private String[] fields = new String[0];

	@ApiBeanAttribute
	private String[] values = new String[0];

	@ApiBeanAttribute
	private String[] masterFields = new String[0];

	@ApiBeanAttribute
	private String[] masterValues = new String[0];

	@ApiBeanAttribute
	private String text;

	/**
	 * Defaults to true, so a new query waits unless setWaitForQuery(false) is called; onlyCount
	 * below defaults to false.
	 */
	@ApiBeanAttribute
	private boolean waitForQuery = true;

	@ApiBeanAttribute
	private boolean onlyCount = false;

	@ApiBeanAttribute
	private long archiveId;

	@ApiBeanAttribute
	private String createUsers;

	@ApiBeanAttribute
	private String createDate;

	@ApiBeanAttribute
	private String modifyDate;

	@ApiBeanAttribute
	private String anyField;

	@ApiBeanAttribute
	private long recordSeriesId;

	@ApiBeanAttribute
	private boolean deletedRecords;

	private String[] treeLevels;

	/**
	 * Holds -1 until setViewIndex is called, a value outside the range of any array index.
	 */
	private int viewIndex = -1;

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Appends one name/value pair by getting arrays of length num from ArrayUtil.resizeObjectArray
	 * and writing the last slot of each. For example, with two pairs already stored, num is 3 and
	 * the new pair goes to index 2 of both arrays. The new length is taken from fields alone, so
	 * the two arrays stay aligned only if values had the same length before the call.
	 */
	public void addFieldParameter(String name, String value) {
		int num = getFields().length + 1;
		// The resized array is stored through setFields before the write, so the name lands in the
		// array the query now holds rather than in the old one.
		setFields((String[]) ArrayUtil.resizeObjectArray(getFields(), num));
		getFields()[num - 1] = name;

		setValues((String[]) ArrayUtil.resizeObjectArray(getValues(), num));
		getValues()[num - 1] = value;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the waitForQuery
	 */
	public boolean isWaitForQuery() {
		return waitForQuery;
	}

	/**
	 * @param waitForQuery
	 *            the waitForQuery to set
	 */
	public void setWaitForQuery(boolean waitForQuery) {
		this.waitForQuery = waitForQuery;
	}

	public long getArchiveId() {
		return archiveId;
	}

	public void setArchiveId(long storeId) {
		this.archiveId = storeId;
	}

	public String getAnyField() {
		return anyField;
	}

	public void setAnyField(String anyField) {
		this.anyField = anyField;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreateUsers() {
		return createUsers;
	}

	public void setCreateUsers(String createUsers) {
		this.createUsers = createUsers;
	}

	public boolean isOnlyCount() {
		return onlyCount;
	}

	public void setOnlyCount(boolean onlyCount) {
		this.onlyCount = onlyCount;
	}

	public long getRecordSeriesId() {
		return recordSeriesId;
	}

	public void setRecordSeriesId(long recordSeriesId) {
		this.recordSeriesId = recordSeriesId;
	}

	public String[] getTreeLevels() {
		return treeLevels;
	}

	public void setTreeLevels(String[] levels) {
		this.treeLevels = levels;
	}

	public int getViewIndex() {
		return viewIndex;
	}

	public void setViewIndex(int viewIndex) {
		this.viewIndex = viewIndex;
	}

	public String[] getFields() {
		return fields;
	}

	public void setFields(String[] fields) {
		this.fields = fields;
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	public String[] getMasterFields() {
		return masterFields;
	}

	public void setMasterFields(String[] masterFields) {
		this.masterFields = masterFields;
	}

	public String[] getMasterValues() {
		return masterValues;
	}

	public void setMasterValues(String[] masterValues) {
		this.masterValues = masterValues;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public boolean isDeletedRecords() {
		return deletedRecords;
	}

	public void setDeletedRecords(boolean deletedRecords) {
		this.deletedRecords = deletedRecords;
	}
}
