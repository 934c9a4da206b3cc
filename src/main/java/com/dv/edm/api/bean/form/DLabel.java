/*
 * Text label item that uses only the shared DItem attributes, writes them on a "label" element,
 * and prints itself as "label: " plus its label text.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import org.jdom.Element;

/**
 *
 * Label item code
 */
@ApiBean
@InterfaceGuid(guid = "0e99561a-792d-4f92-a48e-38e3da0bd82c")
@ClassGuid(guid = "90b6e234-1640-4468-8f7c-536cc5c3fc35")
public class DLabel extends DItem {
	static final long serialVersionUID = 1L;

	public DLabel() {
		type = ITEM_TYPE_LABEL;
	}

	public DLabel(Element elem, DPanel parentPanel) throws Exception {
		super(elem, parentPanel);
		type = ITEM_TYPE_LABEL;
	}		

	@Override
	public void appendToXml(Element root)	{
		Element	elem	=	new Element("label");
		super.addXmlAttribs(elem);
		root.getChildren().add(elem);

	}

	@Override
	public String toString() {
		return "label: " + getLabel();
	}

}
