/*
 * Holds a form's panels, search groups, tree views, size and border attributes, scripts and
 * record-name rule, and writes them either as a DTD-typed XML form file or as a Tapestry page
 * template, both saved through writeDocument. The lookup methods walk panels in array order and
 * each panel's items in order, and the position of each DDBItem in that walk is what
 * getRecordFieldValue pairs with a record's value array. saveAsXml runs validateForm before
 * building anything. treeViews has no default, so it must be assigned before saveAsXml or
 * listUniqueTreeLevels run.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.edm.api.bean.DRecord;
import com.dv.edm.api.exception.FieldNotFoundUserException;
import com.dv.store.util.DVUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

@ApiBean
@InterfaceGuid(guid = "318f5723-bece-454e-b93f-976986779b90")
@ClassGuid(guid = "b8aeaf77-728e-4f59-829c-dc64dc950cce")
public class DFormDefinition implements Serializable {
	static final long serialVersionUID = 1;

	/**
	 * Starts as an empty array so every panel loop works on a new instance; the order of panels
	 * and of their items fixes the order of database fields used by the positional lookups.
	 */
	@ApiBeanAttribute
	private DPanel[] panels = new DPanel[0];

	private DSearchGroup[] searchGroups = new DSearchGroup[0];
	
	/**
	 * saveAsXml skips null entries in this array, but the array itself must not be null there.
	 */
	public DTreeView[]treeViews;

	@ApiBeanAttribute
	public String formWidth;

	@ApiBeanAttribute
	public String formHeight;

	public static final int FORM_TOP = 210;

	public static final int FORM_LEFT = 220;

	public static final int FORMAT_JSP = 1;
	public static final int FORMAT_HTML_PREVIEW = 2;
	public static final int FORMAT_JSP_SEARCH = 3;

	/**
	 * isReservedWord binary-searches this array after upper-casing its argument, so any entry
	 * added here must be upper case and the array must stay sorted.
	 */
	public static String[] reservedWords = new String[] { "STATUS", "CLASS", "ID", "RECORDID", "ADD", "ALL", "ALTER", "ANALYZE",
		"AND", "AS", "ASC", "ASENSITIVE", "BEFORE", "BETWEEN", "BIGINT", "BINARY", "BLOB", "BOTH", "BY", "CALL", "CASCADE",
		"CASE", "CHANGE", "CHAR", "CHARACTER", "CHECK", "COLLATE", "COLUMN", "COLUMNS", "CONDITION", "CONNECTION",
		"CONSTRAINT", "CONTINUE", "CONVERT", "CREATE", "CROSS", "CURRENT_DATE", "CURRENT_TIME", "CURRENT_TIMESTAMP",
		"CURRENT_USER", "CURSOR", "DATABASE", "DATABASES", "DAY_HOUR", "DAY_MICROSECOND", "DAY_MINUTE", "DAY_SECOND", "DEC",
		"DECIMAL", "DECLARE", "DEFAULT", "DELAYED", "DELETE", "DESC", "DESCRIBE", "DETERMINISTIC", "DISTINCT", "DISTINCTROW",
		"DIV", "DOUBLE", "DROP", "DUAL", "EACH", "ELSE", "ELSEIF", "ENCLOSED", "ESCAPED", "EXISTS", "EXIT", "EXPLAIN", "FALSE",
		"FETCH", "FIELDS", "FLOAT", "FLOAT4", "FLOAT8", "FOR", "FORCE", "FOREIGN", "FROM", "FULLTEXT", "GOTO", "GRANT",
		"GROUP", "HAVING", "HIGH_PRIORITY", "HOUR_MICROSECOND", "HOUR_MINUTE", "HOUR_SECOND", "IF", "IGNORE", "IN", "INDEX",
		"INFILE", "INNER", "INOUT", "INSENSITIVE", "INSERT", "INT", "INT1", "INT2", "INT3", "INT4", "INT8", "INTEGER",
		"INTERVAL", "INTO", "IS", "ITERATE", "JOIN", "KEY", "KEYS", "KILL", "LABEL", "LEADING", "LEAVE", "LEFT", "LIKE",
		"LIMIT", "LINES", "LOAD", "LOCALTIME", "LOCALTIMESTAMP", "LOCK", "LONG", "LONGBLOB", "LONGTEXT", "LOOP", "LOW_PRIORITY",
		"MATCH", "MEDIUMBLOB", "MEDIUMINT", "MEDIUMTEXT", "MIDDLEINT", "MINUTE_MICROSECOND", "MINUTE_SECOND", "MOD", "MODIFIES",
		"NATURAL", "NOT", "NO_WRITE_TO_BINLOG", "NULL", "NUMERIC", "ON", "OPTIMIZE", "OPTION", "OPTIONALLY", "OR", "ORDER",
		"OUT", "OUTER", "OUTFILE", "PRECISION", "PRIMARY", "PRIVILEGES", "PROCEDURE", "PURGE", "READ", "READS", "REAL",
		"REFERENCES", "REGEXP", "RELEASE", "RENAME", "REPEAT", "REPLACE", "REQUIRE", "RESTRICT", "RETURN", "REVOKE", "RIGHT",
		"RLIKE", "SCHEMA", "SCHEMAS", "SECOND_MICROSECOND", "SELECT", "SENSITIVE", "SEPARATOR", "SET", "SHOW", "SMALLINT",
		"SONAME", "SPATIAL", "SPECIFIC", "SQL", "SQLEXCEPTION", "SQLSTATE", "SQLWARNING", "SQL_BIG_RESULT",
		"SQL_CALC_FOUND_ROWS", "SQL_SMALL_RESULT", "SSL", "STARTING", "STRAIGHT_JOIN", "TABLE", "TABLES", "TERMINATED",
		"THEN", "TINYBLOB", "TINYINT", "TINYTEXT", "TO", "TRAILING", "TRIGGER", "TRUE", "UNDO", "UNION", "UNIQUE", "UNLOCK",
		"UNSIGNED", "UPDATE", "UPGRADE", "USAGE", "USE", "USING", "UTC_DATE", "UTC_TIME", "UTC_TIMESTAMP", "VALUES",
		"VARBINARY", "VARCHAR", "VARCHARACTER", "VARYING", "WHEN", "WHERE", "WHILE", "WITH", "WRITE", "XOR", "YEAR_MONTH",
		"ZEROFILL" };

	static {
		// The literal is not fully alphabetical (STATUS, CLASS, ID and RECORDID come first), and
		// binarySearch gives undefined results on unsorted input, so the array is sorted once at
		// class load.
		Arrays.sort(reservedWords);
	}

	/**
	 * Case-insensitive: "select" and "Status" both return true. A null word throws
	 * NullPointerException from toUpperCase.
	 */
	public static boolean isReservedWord(String word) {
		return Arrays.binarySearch(reservedWords, word.toUpperCase()) >= 0;
	}

	public String formTable; 

	public String formColor;

	/**
	 * The three border defaults are written as attributes by saveAsXml unless set to null.
	 */
	public String formBorder = "solid";

	public String formBorderColor = "166,189,206";

	public String formBorderSize = "2";

	
	public long archiveId = 0;

	/**
	 * validateForm rejects 0; saveAsXml writes 1 and 2 as named creatorApp attributes, and any
	 * other non-zero value passes validation but writes no attribute.
	 */
	public int creatorApp = 0;



	private String imageRoot = "";

	public DFormDefinition() {
	}

	public DFormDefinition(long archiveId) {
		this.archiveId = archiveId;
	}



	/**
	 * Builds html, body, then a form element that each panel fills with its own tags. Unlike
	 * saveAsXml it does not validate and writes no doctype and no form attributes beyond jwcid and
	 * success.
	 */
	public void saveAsTapestry(String filename) throws Exception {
		Element root = new Element("form");
		root.setAttribute("jwcid", "form@Form");
		root.setAttribute("success", "listener:doSubmit");

		for (int i = 0; i < getPanels().length; i++) {
			DPanel panel = getPanels()[i];
			panel.addTapestryTags(root);
		}

		Element bodyTag = new Element("body");
		bodyTag.getChildren().add(root);

		Element htmlTag = new Element("html");
		htmlTag.getChildren().add(bodyTag);

		Document doc = new Document(htmlTag);

		writeDocument(doc, filename);

	}

	/**
	 * Validation runs before anything is built, so a form with creatorApp 0 or an invalid item
	 * throws before the file is opened. Children are written in a fixed order: recordname, script,
	 * serverScript when set, tree, panels, then search groups.
	 */
	public void saveAsXml(String filename) throws Exception {
		
		validateForm();
		
		Element root = new Element("form");
		// The loader leaves absent attributes null, and JDOM rejects a null value, so those are
		// left out.
		if (this.formTable != null) root.setAttribute("formTable", this.formTable);
		if (this.formColor != null) root.setAttribute("formColor", this.formColor);
		if (getFormWidth() != null) root.setAttribute("formWidth", getFormWidth());
		if (getFormHeight() != null) root.setAttribute("formHeight", getFormHeight());
		if (this.formBorder != null) root.setAttribute("formBorder", this.formBorder);
		if (this.formBorderColor != null) root.setAttribute("formBorderColor", this.formBorderColor);
		if (this.formBorderSize != null) root.setAttribute("formBorderSize", this.formBorderSize);

		// Only these two codes have names; other values fall through with nothing written.
		switch(creatorApp){
		case 1:root.setAttribute("creatorApp", "simpleformbuilder");break;
		case 2:root.setAttribute("creatorApp", "formbuilder");break;
		}
		
		
		Document doc = new Document(root);
		DocType docType = new DocType("form", "-//DocuVantage//DTD FORM 1.0//EN", "form_definition.dtd");

		doc.setDocType(docType);
		
		appendRecordNameToXml(root);
		appendScriptToXml(root);
		// serverScript appears only when set, while recordname and script elements are always
		// written.
		if (getServerScript() != null)
			root.getChildren().add(new Element("serverScript").setText(getServerScript()));
		
		// The tree element is added even when it ends up with no children.
		Element tree = new Element("tree");
		for(int treeViewIndex = 0; treeViewIndex < treeViews.length; treeViewIndex++){
			DTreeView treeView = treeViews[treeViewIndex];
			if(treeView == null)
				continue;
			treeView.appendToXml(tree);
			
		}
		root.getChildren().add(tree);

		for (int i = 0; i < getPanels().length; i++) {
			DPanel panel = getPanels()[i];
			panel.appendToXml(root);
		}

		for (int i = 0; i < getSearchGroups().length; i++) {
			DSearchGroup searchGroup = getSearchGroups()[i];
			searchGroup.appendToXml(root);
		}

		writeDocument(doc, filename);

	}

	/**
	 * Both writers save through this: doc pretty-printed into the named file, which is closed even
	 * when writing fails.
	 */
	private static void writeDocument(Document doc, String filename) throws Exception {
		File file = new File(filename);
		FileOutputStream fos = new FileOutputStream(file);
		try {
			XMLOutputter outputter = new XMLOutputter();
			outputter.setFormat(Format.getPrettyFormat());
			outputter.output(doc, fos);
			fos.flush();
		} finally {
			fos.close();
		}

	}

	/**
	 * Finds currentItem by reference identity, using the count of items passed over as the index
	 * into the record's values. Date and BigDecimal values return their toString at once; for any
	 * other type the toString is kept and the while loop ends.
	 */
	private String lookupFieldValue(DRecord record, DItem currentItem) {
		DItem item = null;
		int nCurrentValue = 0;
		int nIndex = 0;
		DPanel panel;
		Object[] objects = record.getValues();
		String retValue = null;
		for (int pIndex = 0; pIndex < getPanels().length; pIndex++) {
			panel = getPanels()[pIndex];
			while (nIndex < panel.getItems().length) {
				item = panel.getItems()[nIndex];
				if (item == currentItem) {
					if (objects[nCurrentValue] instanceof java.util.Date) {
						java.util.Date date = (java.util.Date) objects[nCurrentValue];
						return date.toString();
					}
					if (objects[nCurrentValue] instanceof java.math.BigDecimal) {
						java.math.BigDecimal bigDecimal = (java.math.BigDecimal) objects[nCurrentValue];
						return bigDecimal.toString();

					} else {
						retValue = objects[nCurrentValue].toString();
						break;
					}
				} else {
					nCurrentValue++;
					nIndex++;
				}
			}
		}
		return retValue;

	}

	/**
	 * Collects DDBItems in panel order, then item order, growing the result by one slot per match
	 * and storing at the last index. With no panels or no DDBItems it returns an empty array.
	 */
	public DDBItem[] getDbItems() {
		DDBItem[] dbItems = new DDBItem[0];
		for (int i = 0; i < getPanels().length; i++) {
			DPanel panel = getPanels()[i];

			for (int j = 0; j < panel.getItems().length; j++) {
				DItem item = panel.getItems()[j];
				if (item instanceof DDBItem) {
					dbItems = (DDBItem[]) DVUtil.resizeArray(dbItems, dbItems.length + 1);
					dbItems[dbItems.length - 1] = (DDBItem) item;
				}
			}
		}
		return dbItems;
	}

	/**
	 * Same collection limited to one panel; an unknown panel name throws from getPanelByName
	 * before any item is read.
	 */
	public DDBItem[] getDbItems(String panelName) throws Exception {
		DPanel panel = this.getPanelByName(panelName);
		DDBItem[] dbItems = new DDBItem[0];

		for (int j = 0; j < panel.getItems().length; j++) {
			DItem item = panel.getItems()[j];
			if (item instanceof DDBItem) {
				dbItems = (DDBItem[]) DVUtil.resizeArray(dbItems, dbItems.length + 1);
				dbItems[dbItems.length - 1] = (DDBItem) item;
			}
		}

		return dbItems;
	}

	/**
	 * Matches the data field case-insensitively and returns the first match across all panels;
	 * when none matches it throws FieldNotFoundUserException. A null fieldName throws
	 * NullPointerException on the first DDBItem.
	 */
	public DDBItem getItem(String fieldName) throws FieldNotFoundUserException {
		for (int i = 0; i < getPanels().length; i++) {
			DPanel panel = getPanels()[i];
			for (int j = 0; j < panel.getItems().length; j++) {
				DItem item = panel.getItems()[j];
				if (item instanceof DDBItem) {
					DDBItem dbItem = (DDBItem) item;
					if (fieldName.equalsIgnoreCase(dbItem.getDataField()))
						return dbItem;
				}
			}

		}
		throw new FieldNotFoundUserException("Field '" + fieldName + "' was not found");
	}

	public Object getRecordFieldValue(DRecord record, String fieldName) throws Exception {
		return getRecordFieldValue(record.getValues(), fieldName);
	}

	/**
	 * Pairs values with getDbItems by position. For items with data fields NAME and AGE and values
	 * {"x", 30}, fieldName "age" matches index 1 and returns 30. A count mismatch throws before
	 * any name is compared, and a name with no match throws too.
	 */
	public Object getRecordFieldValue(Object[] values, String fieldName) throws Exception {
		DDBItem[] dbItems = this.getDbItems();
		if (dbItems.length != values.length)
			throw new Exception("Number of fields in form definition does not match number of values in record");

		for (int i = 0; i < dbItems.length; i++) {
			if (dbItems[i].getDataField().equalsIgnoreCase(fieldName))
				return values[i];
		}
		throw new Exception("Field not found in form definition: " + fieldName);
	}

	public String toString() {
		String str = "FormDefinition: ";
		str += "Table: " + formTable + "\nPanels: " + Arrays.toString(listPanels());
		return str;

	}

	/**
	 * Panels with a null name are skipped; the comparison ignores case and the first matching
	 * panel wins.
	 */
	public DPanel getPanelByName(String panelName) throws Exception {
		for (int i = 0; i < getPanels().length; i++) {
			DPanel panel = getPanels()[i];
			if (panel.getName() != null && panel.getName().equalsIgnoreCase(panelName))
				return panel;
		}
		throw new Exception("Panel \"" + panelName + "\" does not exist.");
	}

	/**
	 * One entry per panel in array order; a panel with no name yields null at its index.
	 */
	public String[] listPanels() {
		String[] panelNames = new String[0];
		for (int i = 0; i < getPanels().length; i++) {
			DPanel panel = getPanels()[i];
			panelNames = (String[]) DVUtil.resizeArray(panelNames, i + 1);
			panelNames[i] = panel.getName();
		}
		return panelNames;
	}

	/**
	 * Maps every panel name to TRUE if it equals, ignoring case, one of the trimmed requested
	 * names, else FALSE, and puts the summed height of matched panels under "formHeight". Panels A
	 * (height 100) and B (50) with names {" a "} give A=TRUE, B=FALSE, formHeight=100. The found
	 * flag counts a panel at most once even if its name is requested twice, and the total is put
	 * last, so it overwrites a panel that happens to be named formHeight.
	 */
	public Map getPanelsShowMap(String[] panelsNames) {
		Map map = new HashMap();

		int formHeight = 0;
		for (DPanel panel : getPanels()) {
			boolean found = false;
			for (int i = 0; i < panelsNames.length && !found; i++) {
				if (panel.getName().equalsIgnoreCase(panelsNames[i].trim())) {
					map.put(panel.getName(), Boolean.TRUE);
					formHeight += panel.height;
					found = true;
				}
			}
			if (!found)
				map.put(panel.getName(), Boolean.FALSE);
		}
		map.put("formHeight", new Integer(formHeight));
		return map;
	}

	private Date lastModifiedTime;

	public Date getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Date lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	/**
	 * appendRecordNameToXml writes 1 as "simple", 2 as "beanshell" and any other value as "none".
	 */
	private int recordNameDefType = 0;

	private String recordNameDef;

	public int getRecordNameDefType() {
		return recordNameDefType;
	}
    

	public void setRecordNameDefType(int recordNameDefType) {
		this.recordNameDefType = recordNameDefType;
	}

	public String getRecordNameDef() {
		return recordNameDef;
	}

	public void setRecordNameDef(String recordNameDef) {
		this.recordNameDef = recordNameDef;
	}

	/**
	 * Keeps the first occurrence of each level by equals, in tree-view then level order; the
	 * contains check makes this quadratic in the number of levels.
	 */
	public List<DTreeLevel> listUniqueTreeLevels() {
		List<DTreeLevel>treeLevels = new ArrayList<DTreeLevel>();
		for(DTreeView treeView : treeViews)
			for(DTreeLevel level : treeView.levels)
				if(!treeLevels.contains(level))
					treeLevels.add(level);
		return treeLevels;
	}

	private void appendRecordNameToXml(Element root) {
		Element elem = new Element("recordname");
		if (getRecordNameDefType() == 1)
			elem.setAttribute("type","simple");
		else if (getRecordNameDefType() == 2)
			elem.setAttribute("type","beanshell");
		else
			elem.setAttribute("type","none");
		// The definition text goes in as the element's content regardless of the type chosen
		// above.
		elem.addContent(getRecordNameDef());
		root.getChildren().add(elem);
	}

	private void appendScriptToXml(Element root){
		Element elem = new Element("script");
		elem.addContent(getScript());
		root.getChildren().add(elem);		
	}
	
	/**
	 * Uses equals rather than identity, so the first panel equal to the argument gives the index;
	 * no match throws.
	 */
	int findPanelIndex(DPanel panel) throws Exception
	{
		for(int i=0; i<getPanels().length; i++){
			DPanel curPanel = getPanels()[i];
			if (curPanel.equals(panel))
				return i;
			
		}
		throw new Exception("Could not find panel: "+panel);
	}
	
	/**
	 * Reads the panels field directly and lets each item check itself against this form; the first
	 * failing item's exception ends validation.
	 */
	public void validateForm() throws Exception{
		if(this.creatorApp == 0)
			throw new Exception("form creatorApp attribute is not populated");
		for(DPanel p : this.panels){
			for(DItem i : p.getItems()){
				i.validateItem(this);
			}
		}
	}



	public String getImageRoot() {
		return imageRoot;
	}



	public void setImageRoot(String imageRoot) {
		this.imageRoot = imageRoot;
	}



	/**
	 * Returns the stored array itself, so changes a caller makes to its elements change this form.
	 */
	public DPanel[] getPanels() {
		return panels;
	}



	public void setPanels(DPanel[] panels) {
		this.panels = panels;
	}



	public DSearchGroup[] getSearchGroups() {
		return searchGroups;
	}



	public void setSearchGroups(DSearchGroup[] searchGroups) {
		this.searchGroups = searchGroups;
	}



	public String getFormWidth() {
		return formWidth;
	}



	public void setFormWidth(String formWidth) {
		this.formWidth = formWidth;
	}



	public String getFormHeight() {
		return formHeight;
	}



	public void setFormHeight(String formHeight) {
		this.formHeight = formHeight;
	}



	public String getScript() {
		return script;
	}



	public void setScript(String script) {
		this.script = script;
	}

	/**
	 * Always written by saveAsXml as the content of the script element.
	 */
	private String script; 
	
	public String getServerScript() {
		return serverScript;
	}



	public void setServerScript(String serverScript) {
		this.serverScript = serverScript;
	}



	private String serverScript;
	
		
}
