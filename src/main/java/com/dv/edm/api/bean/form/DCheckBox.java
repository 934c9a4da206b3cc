/*
 * Boolean form item that is read from and written to a checkbox XML element, with its default
 * checked state kept in the default_state attribute.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import org.jdom.Element;

@ApiBean
@InterfaceGuid(guid = "761ab588-93b4-4b10-9e31-66dc43fb1c6e")
@ClassGuid(guid = "edb7f534-2173-4fa8-9cb6-6444da446462")
public class DCheckBox extends DDBItem {
	static final long serialVersionUID = 1L;

	public boolean defaultState;

	/**
	 * Builds a checkbox in code. It sets the same item and field types as the XML constructor.
	 */
	public DCheckBox() {
		this.type = ITEM_TYPE_CHECKBOX;
		this.dataFieldType = FIELD_TYPE_BOOLEAN;
	}

	/**
	 * Parses after the parent constructor has run. The dataField attribute is required, since it
	 * is upper-cased for the reserved-word check.
	 */
	public DCheckBox(Element elem, DPanel parentPanel) throws ParseException {
		super(elem, parentPanel);
		dataField = elem.getAttributeValue("dataField");
		if (DFormDefinition.isReservedWord(dataField.toUpperCase()))
			throw new ReservedWordException("Reserved word used as a data field name: " + getDataField());
		type = ITEM_TYPE_CHECKBOX;
		dataFieldType = FIELD_TYPE_BOOLEAN;

		// Boolean.valueOf is true only for "true" in any case, so "yes" gives false. A missing
		// attribute leaves defaultState false.
		String defaultStateStr = elem.getAttributeValue("default_state");
		if (defaultStateStr != null) {
			defaultState = Boolean.valueOf(defaultStateStr);
		}
	}

	@Override
	public void appendToXml(Element root) {
		Element elem = new Element("checkbox");
		super.addXmlAttribs(elem);
		elem.setAttribute("default_state", String.valueOf(defaultState));
		root.getChildren().add(elem);
	}
}
