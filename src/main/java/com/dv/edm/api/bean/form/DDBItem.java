/*
 * Describes a form item bound to a database column: it reads the column binding, value type, size
 * and display flags from an XML element, writes them back out, and turns entered text into typed
 * values. The constructor maps type names such as "int" or "outlinenumber" to the FIELD_TYPE
 * codes, and addXmlAttribs maps them back, so the two chains must stay in step. parseString picks
 * a conversion by type and returns a Boolean, BigDecimal, Integer, Date, DOutlineNumber or String.
 * Outline numbers are stored with each level zero-padded to eight digits and shown without the
 * padding, both through convertOutlineNumber. fixUnusedFieldAttributes runs after parsing and
 * before writing, so an outline item's size is always the outline maximum.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.edm.api.bean.value.DOutlineNumber;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.exception.InvalidTypeException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

import org.jdom.Element;

/**
 * Abstract base for data-bound items; subclasses supply appendToXml, and may override
 * validateFinalValue.
 */
@ApiBean
@ClassGuid(guid="5c4385f8-0316-42a7-997c-fa729a05bf5c")
@InterfaceGuid(guid="7b132231-6fb3-4b5c-9c8b-b45e19ac7929")
public abstract class DDBItem extends DItem {

	static final long serialVersionUID = 1L;

	/**
	 * Type codes stored in dataFieldType; each has a matching string in the constructor and in
	 * addXmlAttribs.
	 */
	public static final int FIELD_TYPE_TEXT = 1;
	public static final int FIELD_TYPE_INT = 2;
	public static final int FIELD_TYPE_DATE = 3;
	public static final int FIELD_TYPE_TIMESTAMP = 4;
	public static final int FIELD_TYPE_DECIMAL = 5;
	public static final int FIELD_TYPE_BOOLEAN = 6;
	public static final int FIELD_TYPE_OUTLINE_NUMBER = 7;
	public static final int FIELD_TYPE_CURRENCY = 8;
	
	public static final int OUTLINE_FIELD_MAX_LEVELS = 7;
	public static final int OUTLINE_FIELD_MAX_LEVEL_DIGITS = 8;
	/**
	 * 7 levels of 8 digits plus 6 separating periods gives 56 + 6 = 62 characters.
	 */
	public static final int OUTLINE_FIELD_MAX_LENGTH = (OUTLINE_FIELD_MAX_LEVELS * OUTLINE_FIELD_MAX_LEVEL_DIGITS) + (OUTLINE_FIELD_MAX_LEVELS - 1);

	@ApiBeanAttribute
	protected String dataField;
	
	@ApiBeanAttribute
	protected int dataFieldType;
	
	@ApiBeanAttribute
	protected int dataFieldSize;
	
	@ApiBeanAttribute
	protected int dataFieldScale;
	
	protected boolean displayLabel = true;
	protected boolean createIndex = false;
	protected boolean sensitive_data = false;
	
	@ApiBeanAttribute
	protected boolean valueRequired = false;
	
	protected boolean multiLine = false;
	protected boolean stickyValue = false;
	protected boolean allowChangeIndex = true;
	protected boolean allowChangeEdit  = true;
	protected boolean hideFromHitlist = false;

	public DDBItem() {
	}
	
	/**
	 * Constructor that reads content from a tag
	 * @param elem
	 * @param parentPanel
	 * @throws ParseException 
	 */
	public DDBItem(Element elem, DPanel parentPanel) throws ParseException {
		super(elem, parentPanel);

		
		/*
		 *  Load (optional) dataField attribute
		 *  If a field is bound to a database column, then
		 *  dataField will be defined to its name.
		 */
		String dataField = elem.getAttributeValue("dataField");
		// A missing attribute leaves dataField null, and toString then returns null as well.
		if (dataField != null) {
			this.dataField = dataField;
		}
		
		// Figure out which type it is, and which size
		String dataFieldType = elem.getAttributeValue("dataFieldType");
		// A missing or blank type falls back to text; an unknown name fails the whole parse.
		if (dataFieldType != null 
				&& dataFieldType.trim().length() > 0) {
		
			if (dataFieldType.equals("text")) {
				this.dataFieldType = FIELD_TYPE_TEXT;
				
			} else if (dataFieldType.equals("int")) {
				this.dataFieldType = FIELD_TYPE_INT;
				
			} else if (dataFieldType.equals("decimal")) {
				this.dataFieldType = FIELD_TYPE_DECIMAL;
				
			} else if (dataFieldType.equals("date")) {
				this.dataFieldType = FIELD_TYPE_DATE;
				
			} else if (dataFieldType.equals("timestamp")) {
				this.dataFieldType = FIELD_TYPE_TIMESTAMP;
								
			} else if (dataFieldType.equals("outlinenumber")) {
				this.dataFieldType = FIELD_TYPE_OUTLINE_NUMBER;

			} else if (dataFieldType.equals("boolean")) {
				this.dataFieldType = FIELD_TYPE_BOOLEAN;				
			
			} else if (dataFieldType.equals("currency")) {
				this.dataFieldType = FIELD_TYPE_CURRENCY;				
				
			} else {
				throw new ParseException("Invalid dataFieldType value: " + dataFieldType);
			}
		} else {
			this.dataFieldType = FIELD_TYPE_TEXT;
		}

		
		try {
			String dataFieldSize = elem.getAttributeValue("dataFieldSize");
			// A size attribute is read only for text, decimal and currency. Text and date or
			// timestamp items without a usable size get 255. Int, boolean and outline items, and
			// decimal or currency items without a size, keep 0, though outline is raised to 62 at
			// the end of the constructor.
			if (dataFieldSize != null && (this.dataFieldType == FIELD_TYPE_TEXT
					|| (this.dataFieldType == FIELD_TYPE_DECIMAL)
					|| (this.dataFieldType == FIELD_TYPE_CURRENCY))) {
				
				this.dataFieldSize = Integer.parseInt(dataFieldSize);
			} else if ((this.dataFieldType == FIELD_TYPE_TEXT)
					|| (this.dataFieldType == FIELD_TYPE_DATE)
					|| (this.dataFieldType == FIELD_TYPE_TIMESTAMP)) {
				this.dataFieldSize = 255; // default size
			} 
			
		} catch (NumberFormatException e) {
			throw new ParseException("Error in " + elem.getName()
					+ " tag: dataFieldSize must be an integer");
		}
			
		try {
			String dataFieldScale = elem.getAttributeValue("dataFieldScale");
			// Scale is read for every type; without the attribute it stays 0.
			if (dataFieldScale != null) {
				this.dataFieldScale = Integer.parseInt(dataFieldScale);
			}
			
		} catch (NumberFormatException e) {
			throw new ParseException("Error in " + elem.getName()
					+ " tag: dataFieldScale must be an integer");
		}
				
		String text = elem.getAttributeValue("displayLabel", "true");
		// The match on false ignores case, so "no", "false" and "FALSE" all hide the label.
		// Any other value keeps it shown.
		if (text.equals("no") || text.equalsIgnoreCase("false")) {
			this.displayLabel = false;
		}
		
		// Only the exact lowercase string "yes" turns indexing on.
		if (elem.getAttributeValue("createIndex", "").equals("yes")) {
			this.createIndex = true;
		}

		// Get optional value_required attribute
		String str = elem.getAttributeValue("value_required");
		// These four flags can only be switched on here; a false value leaves the default of
		// false.
		if (str != null && parseBoolAttrib(str)) {
			valueRequired = true;
		}

		// Get optional sensitive_data attribute
		str = elem.getAttributeValue("sensitive_data");
		if (str != null && parseBoolAttrib(str)) {
			sensitive_data = true;
		}

		// Get optional multi_line attribute
		str = elem.getAttributeValue("multi_line");
		if (str != null && parseBoolAttrib(str)) {
			multiLine = true;
		}

		// Get optional sticky_value attribute
		str = elem.getAttributeValue("sticky_value");
		if (str != null && parseBoolAttrib(str)) {
			stickyValue = true;
		}

		// Get optional allowChangeIndex attribute
		str = elem.getAttributeValue("allowChangeIndex");
		// Unlike the flags above, these three are assigned whatever parseBoolAttrib returns, so
		// they can turn off the default of true for the two allowChange flags.
		if (str != null) {
			allowChangeIndex = parseBoolAttrib(str);
		}
		
		
		// Get optional allowChangeEdit attribute
		str = elem.getAttributeValue("allowChangeEdit");
		if (str != null) {
			allowChangeEdit = parseBoolAttrib(str);
		}

		// Get optional hideFromHitlist attribute
		str = elem.getAttributeValue("hideFromHitlist");
		if (str != null) {
			hideFromHitlist = parseBoolAttrib(str);
		}

		
		
		
		
		// Must run after dataFieldType is set, since it keys on the outline type.
		fixUnusedFieldAttributes();
	}
	
	
	@Override
	public abstract void appendToXml(Element elem);
	
	@Override
	public void addXmlAttribs(Element elem) {
		// Runs first so the written dataFieldSize for an outline item is 62 even if a setter
		// changed it.
		fixUnusedFieldAttributes();
		super.addXmlAttribs(elem);
		super.setXmlAttributeIfNotNull(elem, "dataField", getDataField());
		// The size is always written, including 0 for types that never received one.
		super.setXmlAttributeIfNotNull(elem, "dataFieldSize", String.valueOf(getDataFieldSize()));
	
		String value = "";
		// A type code outside the known set leaves value empty, so an empty dataFieldType
		// attribute is written.
		if (this.getDataFieldType() == FIELD_TYPE_INT)
			value = "int";
		else if (this.getDataFieldType() == FIELD_TYPE_TEXT)
			value = "text";
		else if (this.getDataFieldType() == FIELD_TYPE_DATE)
			value = "date";
		else if (this.getDataFieldType() == FIELD_TYPE_TIMESTAMP)
			value = "timestamp";
		else if (this.getDataFieldType() == FIELD_TYPE_DECIMAL)
			value = "decimal";		
		else if (this.getDataFieldType() == FIELD_TYPE_OUTLINE_NUMBER)
			value = "outlinenumber";
		else if (this.getDataFieldType() == FIELD_TYPE_BOOLEAN)
			value = "boolean";
		else if (this.dataFieldType == FIELD_TYPE_CURRENCY) {
			value = "currency";
		}
	
		elem.setAttribute("dataFieldType", value);
	
		// Flags that default to false are written only when true; the allowChange, hide and label
		// flags are always written.
		if (this.isValueRequired()) {
			elem.setAttribute("value_required", "true");
		}
		
		if (this.isSensitive_data()) {
			elem.setAttribute("sensitive_data", "true");
		}
		
		if (this.isMultiLine()) {
			elem.setAttribute("multi_line", "true");
		}
		
		if (this.isStickyValue()) {
			elem.setAttribute("sticky_value", "true");
		}
		
		elem.setAttribute("allowChangeIndex", String.valueOf(this.isAllowChangeIndex()));
		elem.setAttribute("allowChangeEdit",  String.valueOf(this.isAllowChangeEdit()));
		elem.setAttribute("hideFromHitlist", String.valueOf(this.isHideFromHitlist()));
		elem.setAttribute("displayLabel", Boolean.valueOf(this.isDisplayLabel()).toString());
	}

	/**
	 * Only outline items are handled: a null value gives null, a DOutlineNumber with a null
	 * realValue gives "", and for example "00000001.00000002" becomes "1.2". Any other type throws
	 * UnsupportedOperationException.
	 */
	public String formatAsString(Object val) throws InvalidTypeException, ParseException {
				
		String result = "";
		
		if (val == null) return null;
		
		if (getDataFieldType() == FIELD_TYPE_OUTLINE_NUMBER) {
			
			if (val instanceof DOutlineNumber) {
				String realVal = ((DOutlineNumber) val).realValue; 
				
				if (realVal != null) {
					result = convertOutlineNumber(realVal, true);
				}
				
			} else {
				throw new InvalidTypeException("Invalid value type '" + 
						val.getClass().getName() + "' for outline number");
			}

		} else {
			throw new UnsupportedOperationException("Not implemented for this type");
		}
				
		return result;
	}
	
	/**
	 * A null or empty string returns null before the type is checked. For decimal and int input,
	 * bad text surfaces as NumberFormatException rather than the declared ParseException.
	 */
	public Object parseString(String val, TimeZone timezone) throws java.text.ParseException {
		Object obj = null;

		// Case for empty field
		if (val == null || val.length() == 0) {
			return null;
		}
		
		switch (this.getDataFieldType()) {
			case DDBItem.FIELD_TYPE_BOOLEAN : {
					// Matching is after trimming and lowercasing; "Yes", " TRUE " and "1" give
					// TRUE, and any other text gives FALSE rather than an error.
					String cleanString = val.trim().toLowerCase();
					boolean boolValue = false;
					obj = Boolean.FALSE;
					
					if (cleanString.equals("yes"))  boolValue = true;
					if (cleanString.equals("true")) boolValue = true;
					if (cleanString.equals("1"))    boolValue = true;
					
					if (boolValue) {
						obj = Boolean.TRUE;
					}
				}

				break;
				
			case FIELD_TYPE_DECIMAL : {
				obj = new BigDecimal(val);
				break;
				
			} case FIELD_TYPE_CURRENCY : {
				// Commas are removed first, so "1,234.50" becomes 1234.50.
				obj = new BigDecimal(val.replace(",",""));
				break;
				
			} case FIELD_TYPE_DATE : {
				
				obj = parseDateValue(val, timezone);
							
				// parseDateValue signals failure with null, which becomes a ParseException naming
				// the field label.
				if (obj == null) {
					throw new java.text.ParseException(
							"Invalid date '" + val + "' for field '" + getLabel() + "'", 0);
				}
				
				break;
				
			} case FIELD_TYPE_TIMESTAMP : {
				obj = parseTimestampValue(val, timezone);
				
				if (obj == null) {
					throw new java.text.ParseException(
							"Incorrect timestamp format. Use MM/dd/yy HH-mm-ss.", 0);
				}
				
				break;
				
			} case FIELD_TYPE_INT : {
				obj = Integer.valueOf(val);
				break;
				
			} case FIELD_TYPE_OUTLINE_NUMBER : {
				// The stored form is padded, so " 3.12 " becomes "00000003.00000012".
				String cleanString = val.trim();
				obj = new DOutlineNumber(convertOutlineNumber(cleanString, false));
				break;
				
			} case FIELD_TYPE_TEXT : {
				// The text is uppercased only when the item is a DTextField with forceUpperCase
				// set.
				if (this instanceof DTextField && ((DTextField) this).forceUpperCase) {
					val = val.toUpperCase();
				}
				
				obj = val;
				break;
				
			} default: {
				throw new java.text.ParseException("Invalid data field type: " + getDataFieldType(), 0);
			}
		}
		return obj;
	}

	public void validateFinalValue(Object value)
			throws DException {
		// Base class does nothing. Override to validate final value for
		// this item.
	}

	/**
	 * Keeps the outline size tied to OUTLINE_FIELD_MAX_LENGTH; other types are left untouched.
	 */
	private void fixUnusedFieldAttributes() {
		if (getDataFieldType() == FIELD_TYPE_OUTLINE_NUMBER) {
			setDataFieldSize(OUTLINE_FIELD_MAX_LENGTH);
		}
	}

	
    /**
     * Tries the slash and dash forms with two- and four-digit years in list order and returns the
     * first successful parse, or null if none match. The formats are built fresh on every call, so
     * no SimpleDateFormat is shared between callers. Non-lenient parsing rejects out-of-range
     * parts such as month 13.
     */
    public static Date parseDateValue(String thisText, TimeZone serverTimeZone) {
    	
    	Vector<SimpleDateFormat> formats = new Vector<SimpleDateFormat>();
    	formats.add(new SimpleDateFormat("MM/dd/yy"));
    	formats.add(new SimpleDateFormat("MM-dd-yy"));

    	formats.add(new SimpleDateFormat("M/d/yy"));
    	formats.add(new SimpleDateFormat("M-d-yy"));
    	
    	formats.add(new SimpleDateFormat("MM/dd/yyyy"));
    	formats.add(new SimpleDateFormat("MM-dd-yyyy"));

    	formats.add(new SimpleDateFormat("M/d/yyyy"));
    	formats.add(new SimpleDateFormat("M-d-yyyy"));
    
    	Iterator<SimpleDateFormat> formatIter = formats.iterator();

    	Date parsedDate = null;

    	while (formatIter.hasNext()) {
    		SimpleDateFormat curFormat = formatIter.next();
    		// Time zone and strictness are set on every format, even after a date is found; the
    		// check below only skips further parsing.
    		curFormat.setTimeZone(serverTimeZone);
    		curFormat.setLenient(false);
    		
    		if (parsedDate != null) continue;
    		
    		try {
    			parsedDate = curFormat.parse(thisText);
    		} catch (java.text.ParseException e) {
    		}
    	}
   
    	return parsedDate;
    }
    
    /**
     * Converts an outline number between its human readable form
     * and its stored form, where each number is zero-padded to
     * eight digits.
     * 
     * @param origString The string to process
     * @param toHuman Strip the leading digits
     * @return The processed string
     * @throws ParseException
     */
    private String convertOutlineNumber(String origString, boolean toHuman)
    		throws ParseException {		
    	
			try {
				StringBuffer sb = new StringBuffer();
				StringBuffer curNumStrBuf = new StringBuffer();
	    		int strLen = origString.length();   		

	    		/*
	    		 *  Loop through and restructure each number of the outline
	    		 */
	    		for (int i = 0; i <= strLen; i++) {
	    			
	    			// Index strLen is one past the end, and chr stays 0 there so the final number
	    			// is flushed like one ending in a period.
	    			char chr = 0;
	    			if (i < strLen) {
	    				chr = origString.charAt(i);	
	    			}
	    			
	    			/*
	    			 *  When we hit a period or the end of the string do the following:
	    			 *     1) Strip or pad the leading 0s
	    			 *     2) Add it to the string buffer
	    			 */
	    			if (chr == '.' || i == strLen) {
	    				String curNumStr = curNumStrBuf.toString();
	    				
	    				// An "X" level, in either case, is kept as an uppercase X and is neither
	    				// parsed nor padded.
	    				if (curNumStr.equalsIgnoreCase("X")) {
	    					sb.append('X');
	    				} else {
	    					// Long.parseLong drops leading zeros for the human form and rejects
	    					// empty or non-digit levels, so "1..2" or "" end in the
	    					// NumberFormatException handler below.
	    					long curNum = Long.parseLong(curNumStr);
	    					if (toHuman) {	    				
	    						sb.append(curNum);
	    					} else {	    				
	    						// Pads to eight digits, so "1.2.X" becomes "00000001.00000002.X";
	    						// a level longer than eight digits is kept at full length.
	    						sb.append(String.format("%08d", curNum));
	    					}
	    				}
	    				
	    				// Every level, the last included, gets a trailing period, which is trimmed
	    				// once the loop ends.
	    				sb.append('.');
	    				curNumStrBuf.setLength(0);
	    				
	    			} else {
	    				curNumStrBuf.append(chr);
	    			}
	    		}
	    		
	    		// Strip tail .
	    		sb.setLength(sb.length() - 1);
	    		
	    		/*
	    		 *  Make sure they didn't stick any X anywhere other than the last
	    		 *     position.
	    		 */
	    		int pos = sb.indexOf("X");
	    		// An X is allowed only as the last character, so "1.X" passes while "X.2" fails
	    		// with the position of the X as the error offset.
	    		if (pos > -1 && pos != (sb.length() - 1)) {
	    			throw new ParseException("Can only use X as last number: " + origString, pos);
	    		}
	    		
	    		return sb.toString();

			} catch (NumberFormatException e) {
				throw new ParseException("Invalid format '" + origString + "' for outline number", 0);
			}

    }

	/**
	 * Same first-match search as parseDateValue, but each pattern also needs a time with hyphens,
	 * such as "03/15/21 14-30-00". Null means no format matched, and parseString turns that into a
	 * ParseException.
	 */
	private Date parseTimestampValue(String thisText, TimeZone timezone) {
		
		Vector<SimpleDateFormat> formats = new Vector<SimpleDateFormat>();
		formats.add(new SimpleDateFormat("MM/dd/yy HH-mm-ss"));
		formats.add(new SimpleDateFormat("MM-dd-yy HH-mm-ss"));

		formats.add(new SimpleDateFormat("M/d/yy HH-mm-ss"));
		formats.add(new SimpleDateFormat("M-d-yy HH-mm-ss"));
		
		formats.add(new SimpleDateFormat("MM/dd/yyyy HH-mm-ss"));
		formats.add(new SimpleDateFormat("MM-dd-yyyy HH-mm-ss"));

		formats.add(new SimpleDateFormat("M/d/yyyy HH-mm-ss"));
		formats.add(new SimpleDateFormat("M-d-yyyy HH-mm-ss"));

		Iterator<SimpleDateFormat> formatIter = formats.iterator();

		Date parsedDate = null;

		while (formatIter.hasNext()) {
			SimpleDateFormat curFormat = formatIter.next();
			
			// Once a format succeeds, the remaining formats are not configured or tried.
			if (parsedDate != null) continue;
			
			try {
				curFormat.setTimeZone(timezone);
				curFormat.setLenient(false);
				parsedDate = curFormat.parse(thisText);
			} catch (java.text.ParseException e) {
			}
		}

		return parsedDate;
	}

	@Override
	public String toString() {
		// Returns the column name, which is null for an item whose element had no dataField
		// attribute.
		return getDataField();
	}
	
	// Getters and setters
	
	public String getDataField() {
		return dataField;
	}

	public void setDataField(String dataField) {
		this.dataField = dataField;
	}

	public int getDataFieldType() {
		return dataFieldType;
	}

	public void setDataFieldType(int dataFieldType) {
		this.dataFieldType = dataFieldType;
	}

	public int getDataFieldSize() {
		return dataFieldSize;
	}

	/**
	 * For outline items this value is replaced by 62 the next time addXmlAttribs runs.
	 */
	public void setDataFieldSize(int dataFieldSize) {
		this.dataFieldSize = dataFieldSize;
	}

	public int getDataFieldScale() {
		return dataFieldScale;
	}

	public void setDataFieldScale(int dataFieldScale) {
		this.dataFieldScale = dataFieldScale;
	}

	public boolean isDisplayLabel() {
		return displayLabel;
	}

	public void setDisplayLabel(boolean displayLabel) {
		this.displayLabel = displayLabel;
	}

	public boolean isCreateIndex() {
		return createIndex;
	}

	public void setCreateIndex(boolean createIndex) {
		this.createIndex = createIndex;
	}

	public boolean isSensitive_data() {
		return sensitive_data;
	}

	public void setSensitive_data(boolean sensitive_data) {
		this.sensitive_data = sensitive_data;
	}

	public boolean isValueRequired() {
		return valueRequired;
	}

	public void setValueRequired(boolean valueRequired) {
		this.valueRequired = valueRequired;
	}

	public boolean isMultiLine() {
		return multiLine;
	}

	public void setMultiLine(boolean multiLine) {
		this.multiLine = multiLine;
	}

	public boolean isStickyValue() {
		return stickyValue;
	}

	public void setStickyValue(boolean stickyValue) {
		this.stickyValue = stickyValue;
	}

	public boolean isAllowChangeIndex() {
		return allowChangeIndex;
	}

	public void setAllowChangeIndex(boolean allowChangeIndex) {
		this.allowChangeIndex = allowChangeIndex;
	}

	public boolean isAllowChangeEdit() {
		return allowChangeEdit;
	}

	public void setAllowChangeEdit(boolean allowChangeEdit) {
		this.allowChangeEdit = allowChangeEdit;
	}

	public boolean isHideFromHitlist() {
		return hideFromHitlist;
	}

	public void setHideFromHitlist(boolean hideFromHitlist) {
		this.hideFromHitlist = hideFromHitlist;
	}
}
