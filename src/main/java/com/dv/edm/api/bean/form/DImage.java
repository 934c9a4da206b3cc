/*
 * Image item that reads image_path and image_data from its XML element and writes them back on an
 * "image" element. Each attribute is left out of the output when its field is null.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import org.jdom.Element;

@ApiBean
        @InterfaceGuid(guid = "c4dcf11a-bb90-42c2-adb2-cf91f0b27cfb")
@ClassGuid(guid = "fbba463a-db43-4a44-a446-c0ef62651485")
public class DImage extends DGItem {
	static final long serialVersionUID = 1L;

	public		String		imagePath;
	public		String		imageData;
        public          String          imageUrl;
	public DImage() {
		type				=	ITEM_TYPE_IMAGE;
	}
	
	public DImage(Element	elem, DPanel	parentPanel)	throws	Exception	{
		super(elem, parentPanel);
		type				=	ITEM_TYPE_IMAGE;
		imagePath		=	elem.getAttributeValue("image_path");	
		imageData             =	elem.getAttributeValue("image_data");	
	}

	@Override
	public	void	appendToXml(Element	root)	{
		Element elem = new Element("image");
		if (imagePath!=null)	elem.setAttribute("image_path",imagePath);
		if (imageData!=null)	elem.setAttribute("image_data",imageData);
		// The shared DItem attributes are added after the image attributes on the same element.
		super.addXmlAttribs(elem);
		root.getChildren().add(elem);		
	
	}

		
}
