/*
 * Describes a rectangle item, read from a JDOM rect element and written back to one. The parsing
 * constructor sets defaults for fill, frame and solidity, and replaces each only when its
 * attribute is present. appendToXml writes all four attributes, so a round trip turns the defaults
 * into explicit values.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.store.bean.misc.DColor;

import org.jdom.Element;

/**
 * 'Rect' item. 
 */
@ApiBean
@InterfaceGuid(guid = "72a9025b-97d0-43ea-84ae-66be9542c00f")
@ClassGuid(guid = "a830854e-52dc-4750-9217-222319018643")
public class DRect extends DGItem {
    static final long serialVersionUID = 1L;

    public DColor fillColor;

    public DColor frameColor;

    public int frameThickness;

    public boolean isSolid;

    public DRect() {
        type = ITEM_TYPE_RECT;
    }

    public DRect(Element elem, DPanel parentPanel) throws Exception {
        super(elem, parentPanel);
        type = ITEM_TYPE_RECT;

        // Defaults are solid, a frame one unit thick, and DColor(0, 0, 0) for both colours.
        isSolid = true;
        fillColor = new DColor(0, 0, 0);
        frameThickness = 1;
        frameColor = new DColor(0, 0, 0);

        String str = elem.getAttributeValue("fillColor");
        if (str != null) {

            fillColor = parseStringToColor(str);
        }

        str = elem.getAttributeValue("frameColor");
        if (str != null) {

            frameColor = parseStringToColor(str);
        }

        String frameThicknessStr = elem.getAttributeValue("frameThickness");
        if (frameThicknessStr != null) {

            frameThickness = parseIntAttrib(frameThicknessStr);
        }

        str = elem.getAttributeValue("isSolid");
        if (str != null) {

            // Boolean.parseBoolean yields true only for 'true' in any letter case; 'yes' or '1'
            // give false.
            isSolid = Boolean.parseBoolean(str);
        }

    }

    @Override
    public void appendToXml(Element root) {

        Element elem = new Element("rect");

        super.addXmlAttribs(elem);

        elem.setAttribute("frameThickness", String.valueOf(frameThickness));
        elem.setAttribute("frameColor", parseColorToString(frameColor));
        elem.setAttribute("isSolid", String.valueOf(isSolid));
        elem.setAttribute("fillColor", parseColorToString(fillColor));

        root.getChildren().add(elem);
    }

}
