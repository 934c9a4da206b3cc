/*
 * Form dropdown whose choices come from one of three sources, chosen by a one-letter list_source
 * code: inline option elements, an SQL query, or a table. The XML constructor reads the code and
 * the content that matches it. appendToXml writes the same element shape back, so a parsed combo
 * can be serialized again. Inline options are kept in parallel arrays of names, values and cascade
 * parent values. A combo may name another combo as its cascade parent. validateItem follows that
 * chain across the form and rejects missing parents, cycles and chains that reach the depth limit.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.edm.api.exception.UserException;
import com.dv.store.util.DVUtil;
import com.dv.util.misc.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

@ApiBean
@InterfaceGuid(guid = "cb251c48-97a4-4cb1-bb44-5514661de3c6")
@ClassGuid(guid = "4ec28b6d-5891-4e74-a66a-acbe7e403471")
public class DCombo extends DDBItem {
	static final long serialVersionUID = 1L;
	/**
	 * Codes for list_source. Both switches lowercase the stored code before matching, so 'L', 'S'
	 * and 'T' select the same sources.
	 */
	public static final char COMBO_SOURCE_LIST = 'l';
	public static final char COMBO_SOURCE_SQL = 's';
	public static final char COMBO_SOURCE_TABLE = 't';

	/**
	 * Holds the code exactly as parsed or set, in either case.
	 */
	public char listSource;
	public String sqlSourceQuery;
	public String tableName;
	public String tableWhere;
	public String tableIdColumn;
	public String tableNameColumn;
	/**
	 * Display names and submitted values of the inline options, matched by index.
	 */
	@ApiBeanAttribute
	public String[] listNames;
	@ApiBeanAttribute
	public String[] listValues;
	public String defaultName;
	public String defaultValue;
	/**
	 * Name of the field whose value this control depends on.
	 */
	public String cascadeParentField;
	/**
	 * This array will be parallel to the listNames array.
	 */
	private String[] listCascadeParentValues;

	public DCombo() {
		this.type = ITEM_TYPE_COMBO;
	}

	/**
	 * Requires dataField and rejects reserved words. All three option arrays start empty, so they
	 * are non-null even for the SQL and table sources.
	 */
	public DCombo(Element elem, DPanel parentPanel) throws ParseException {
		super(elem, parentPanel);
		dataField = elem.getAttributeValue("dataField");
		if (dataField == null)
			throw new ParseException("Error in " + elem.getName() + " tag: dataField is missing");
		if (DFormDefinition.isReservedWord(dataField.toUpperCase()))
			throw new ReservedWordException("Reserved word used as a data field name: " + getDataField());
		type = ITEM_TYPE_COMBO;
		listNames = new String[0];
		listValues = new String[0];
		listCascadeParentValues = new String[0];

		char listSourceChar = COMBO_SOURCE_LIST;
		String listSourceAttrib = elem.getAttributeValue("list_source");
		// Only a single character counts. For example, list_source="sql" has length 3, so it is
		// ignored and the combo falls back to the list source.
		if (listSourceAttrib != null && listSourceAttrib.length() == 1) {
			listSourceChar = listSourceAttrib.charAt(0);
		}
		this.listSource = listSourceChar;

		// Read for every source type, not only for inline lists.
		this.cascadeParentField = elem.getAttributeValue("cascadeParentField");

		switch (Character.toLowerCase(listSourceChar)) {
		case COMBO_SOURCE_LIST:
			// Each option is appended to all three arrays, each resized to one more slot, so index
			// i refers to the same option in each. A missing value or cascadeParentValue stores
			// null at that index.
			List children = elem.getChildren("option");
			Iterator childrenIterator = null;
			if (children != null) {
				childrenIterator = children.iterator();
				while (childrenIterator.hasNext()) {
					Element element = (Element) childrenIterator.next();

					if (element.getName().equalsIgnoreCase("option")) {
						listNames = (String[]) DVUtil.resizeArray(listNames, listNames.length + 1);
						listNames[listNames.length - 1] = element.getTextTrim();
						listValues = (String[]) DVUtil.resizeArray(listValues, listValues.length + 1);
						listValues[listValues.length - 1] = element.getAttributeValue("value");
						listCascadeParentValues = (String[]) DVUtil.resizeArray(listCascadeParentValues, listCascadeParentValues.length + 1);
						listCascadeParentValues[listCascadeParentValues.length - 1] = element.getAttributeValue("cascadeParentValue");

						// If several options are marked default="true" (any case), the last one
						// wins, because each one overwrites defaultName and defaultValue.
						if (element.getAttributeValue("default") != null && element.getAttributeValue("default").equalsIgnoreCase("true")) {
							defaultName = element.getTextTrim();
							defaultValue = element.getAttributeValue("value");
						}
					}
				}
			}
			break;
		case COMBO_SOURCE_SQL:
			sqlSourceQuery = elem.getAttributeValue("sql_source_query");
			// A query that is missing or only whitespace is rejected.
			if (sqlSourceQuery == null || sqlSourceQuery.trim().compareTo("") == 0)
				throw new ParseException("Missing SQL_SOURCE_QUERY attribute");
			break;
		// The table source reads no further attributes here.
		case COMBO_SOURCE_TABLE:
			break;
		// Any other single character, such as 'x', fails parsing.
		default:
			throw new ParseException("Invalid listsource attribute");
		}
	}

	@Override
	public void appendToXml(Element root) {
		Element combo = new Element("combo");
		super.addXmlAttribs(combo);

		// A listSource outside the three codes matches no case, so only the shared attributes and
		// the cascade parent are written.
		switch (Character.toLowerCase(listSource)) {
		// No list_source attribute is written for lists; the constructor reads its absence back as
		// the list source.
		case COMBO_SOURCE_LIST:
			// Assumes listValues, and listCascadeParentValues when set, are at least as long as
			// listNames.
			for (int i = 0; i < getListNames().length; i++) {
				Element option = new Element("option");
				setXmlAttributeIfNotNull(option, "value", getListValues()[i]);
				option.setText(getListNames()[i]);
				if (listCascadeParentValues != null && listCascadeParentValues[i] != null) {
					option.setAttribute("cascadeParentValue", listCascadeParentValues[i]);
				}
				// The default is matched by display name, ignoring case, so two options with the
				// same name would both be flagged.
				if (StringUtil.blankIfNull(defaultName).equalsIgnoreCase(getListNames()[i])) {
					option.setAttribute("default", "true");
				}
				combo.getChildren().add(option);
			}
			break;
		case COMBO_SOURCE_SQL:
			combo.setAttribute("list_source", String.valueOf(COMBO_SOURCE_SQL));
			setXmlAttributeIfNotNull(combo, "sql_source_query", sqlSourceQuery);
			break;
		case COMBO_SOURCE_TABLE:
			combo.setAttribute("list_source", String.valueOf(COMBO_SOURCE_TABLE));
			break;
		}

		if (cascadeParentField != null) {
			combo.setAttribute("cascadeParentField", cascadeParentField);
		}

		root.getChildren().add(combo);
	}

	/**
	 * The array getters return the stored arrays themselves, so edits a caller makes change this
	 * combo.
	 */
	public String[] getListNames() {
		return listNames;
	}

	public void setListNames(String[] listNames) {
		this.listNames = listNames;
	}

	public String[] getListValues() {
		return listValues;
	}

	public void setListValues(String[] listValues) {
		this.listValues = listValues;
	}

	public String getCascadeParentField() {
		return cascadeParentField;
	}

	public void setCascadeParentField(String cascadeParentField) {
		this.cascadeParentField = cascadeParentField;
	}

	public String[] getListCascadeParentValues() {
		return listCascadeParentValues;
	}

	public void setListCascadeParentValues(String[] listCascadeParentValues) {
		this.listCascadeParentValues = listCascadeParentValues;
	}

	/**
	 * Maximum number of cascade links validateItem follows. It is public and not final, so
	 * changing it affects every combo.
	 */
	public static int VALIDATE_CIRCULAR_REFERENCE_MAX_SEARCH_DEPTH = 20;

	@Override
	protected void validateItem(DFormDefinition form) {
		super.validateItem(form);
		DDBItem[] otherDbItems = form.getDbItems();
		int i = 0;
		DCombo curItem = this;
		List<String> seenFields = new ArrayList<String>();
		// Stops when the current combo has no parent, or when the link count reaches the limit.
		while (curItem.getCascadeParentField() != null && i < VALIDATE_CIRCULAR_REFERENCE_MAX_SEARCH_DEPTH) {
			if (seenFields.contains(curItem.dataField)) {
				StringBuilder msg = new StringBuilder();
				msg.append("You cannot have a circular reference between dropdowns that depend on each other. " + "Here follows the list of fields that form this circular reference: ");
				for (String s : seenFields) {
					msg.append(s).append(", ");
				}
				msg.append(curItem.dataField);
				throw new UserException(msg.toString());
			}
			seenFields.add(curItem.dataField);
			// Find the combo named by cascadeParentField
			DCombo foundParent = null;
			// Matches names ignoring case; if several combos match, the last one in the form is
			// used.
			for (DDBItem item : otherDbItems) {
				if (item instanceof DCombo) {
					DCombo otherCombo = (DCombo) item;
					if (otherCombo.dataField.equalsIgnoreCase(curItem.getCascadeParentField())) {
						foundParent = otherCombo;
					}
				}
			}
			if (foundParent == null) {
				// Names the combo in the chain whose parent is missing.
				throw new UserException("Field '" + curItem.getLabel() + "' depends on a field named '" + curItem.getCascadeParentField() + "' but it could not be found");
			}
			curItem = foundParent;
			i++;
		}
		// With the default of 20, a chain is rejected whenever 20 links were followed. This
		// includes a chain of exactly 20 links that ends at a combo with no parent, since i is 20
		// in both cases.
		if (i == VALIDATE_CIRCULAR_REFERENCE_MAX_SEARCH_DEPTH) {
			throw new UserException("Dropdowns that depend on each other exceed maximum depth of " + VALIDATE_CIRCULAR_REFERENCE_MAX_SEARCH_DEPTH);
		}
	}
}
