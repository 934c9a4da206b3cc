/*
 * Line graphic item with a thickness and an RGB colour. Both are read from line_thickness and
 * line_color and written back in the same "r,g,b" form.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.store.bean.misc.DColor;

import org.jdom.Element;

@ApiBean
@InterfaceGuid(guid = "38cbdca9-6b9a-40b4-8433-d79145fe37a4")
@ClassGuid(guid = "b73a6334-a029-47a4-abfe-886171dfff83")
public class DLine extends DGItem {
	static final long serialVersionUID = 1L;
	
	public	int		lineThickness;
	public	DColor	lineColor;
	
	public	DLine()	{
		type	=	ITEM_TYPE_LINE;
	}
			
	public	DLine(Element	elem, DPanel	parentPanel)	throws	Exception	{
		super(elem, parentPanel);
		type					=	ITEM_TYPE_LINE;
		// Defaults of 1 and black apply when the attributes are absent. A thickness that is
		// present but not numeric becomes 0 through parseIntAttrib.
		lineThickness	=	1;
		lineColor		=	new	DColor(0,0,0);
		
		String	attrValue	=	elem.getAttributeValue("line_color");
		if (attrValue!=null)	{
			// Same parsing as parseStringToColor: "0,128,255" gives DColor(0,128,255), and fewer
			// than three parts throws.
			String 	[]	colorArray	=	attrValue.split(",",3);		
			int	r	=	Integer.parseInt(colorArray[0]);
			int	g	=	Integer.parseInt(colorArray[1]);
			int	b	=	Integer.parseInt(colorArray[2]);
			lineColor	=	new	DColor(r,g,b);
		}
		attrValue					=	elem.getAttributeValue("line_thickness");
		if (attrValue!=null)
			lineThickness	=	parseIntAttrib(attrValue);	
	}
		
	@Override
	public	void	appendToXml(Element	root)	{
		Element elem = new Element("line");
		super.addXmlAttribs(elem);
		// lineColor must be set before this runs, because the no-arg constructor leaves it null
		// and parseColorToString reads its components.
		elem.setAttribute("line_thickness",String.valueOf(lineThickness));
		elem.setAttribute("line_color", parseColorToString(lineColor));
		root.getChildren().add(elem);		
	
	}
	
}
