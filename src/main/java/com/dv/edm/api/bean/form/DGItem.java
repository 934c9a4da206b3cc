/*
 * Base for graphic form items. It adds conversion between DColor and the comma form "r,g,b" used
 * in line attributes, and leaves appendToXml to each subclass.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.store.bean.misc.DColor;

import org.jdom.Element;

/**
 *
 * Graphic item code
 */
@ApiBean
@ClassGuid(guid = "efc4b9f4-97b5-4937-9c2f-12c2e1342008")
@InterfaceGuid(guid = "1493ee47-df89-4bf2-ae9e-d9cc9b180db5")
public abstract class DGItem extends DItem {
	static final long serialVersionUID = 1L;
	
	public DGItem() {
	}
	
	public DGItem(Element elem, DPanel parentPanel)	throws	ParseException	{		
		super(elem, parentPanel);
	}
	
	@Override
	public abstract void appendToXml(Element root);
	
	
	@Override
	public	void	addXmlAttribs(Element	elem)	{
		super.addXmlAttribs(elem);
		
	}
	
	public String parseColorToString(DColor color)
	{
		return color.getRed() + "," + color.getGreen() + "," + color.getBlue();
	}
	
	/**
	 * Reverses parseColorToString, so "255,0,128" gives DColor(255,0,128). A null string gives
	 * null. Fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-number throws
	 * NumberFormatException. With the split limit of 3, "1,2,3,4" leaves "3,4" as the blue part,
	 * which fails to parse.
	 */
	public DColor parseStringToColor(String colorString)
	{
		DColor color = null;
		if (colorString != null) {
			String[] colorArray = colorString.split(",", 3);
			int r = Integer.parseInt(colorArray[0]);
			int g = Integer.parseInt(colorArray[1]);
			int b = Integer.parseInt(colorArray[2]);
			color = new DColor(r, g, b);
		}
	return color;
	}
	
}
