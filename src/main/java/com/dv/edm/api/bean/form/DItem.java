/*
 * Base for every form item. It holds position, size, label, query flags and styling strings, and
 * reads them from and writes them to a JDOM element. The element constructor copies only
 * attributes that are present. readXmlElement overwrites every field it reads, setting absent
 * strings to null and absent or non-numeric numbers to 0. Subclasses set the type code in their
 * constructors and implement appendToXml, which builds their own element and calls addXmlAttribs
 * for the shared attributes.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.store.bean.misc.DColor;

import java.io.Serializable;

import org.jdom.Element;

@ApiBean
@ClassGuid(guid = "2e40fbcc-a8c4-4708-b71e-bad1ae7dfbb1")
@InterfaceGuid(guid = "9c55adfa-8b46-415f-9adc-b1bb7387acbc")
public abstract class DItem implements Serializable {
    static final long serialVersionUID = 1L;

    public static final String INDEX_FORM_VALUE_REQUIRED_APPENDAGE = " *";
    /* the type of this item */

    public static final int ITEM_TYPE_TEXTFIELD = 0;
    /**
     * Together with ITEM_TYPE_TEXTFIELD these codes run from 0 to 8, and each has a case in
     * itemTypeToString. A new code needs a case there too, or itemTypeToString, getTypeAsString
     * and addTapestryTags throw.
     */
    public static final int ITEM_TYPE_LABEL = 1;
    public static final int ITEM_TYPE_RADIO = 2;
    public static final int ITEM_TYPE_CHECKBOX = 3;
    public static final int ITEM_TYPE_COMBO = 4;
    public static final int ITEM_TYPE_LINE = 5;
    public static final int ITEM_TYPE_RECT = 6;
    public static final int ITEM_TYPE_IMAGE = 7;
    public static final int ITEM_TYPE_FONTCOLOR = 8;
    public int x;
    public int y;
    public int width;
    public int height;
    // ui
    public String bgColor = "";
    public String fontColor = "";
    public String fontFace = "";
    public String fontWeight = "normal";
    public String fontSize = "";
    public String fieldWidth = "";
    public String fieldHeight = "";
    public String fieldBGColor = "";
    public String fieldFontColor = "";
    public String fieldFontSize = "";
    public String fieldFontFace = "";
    /**
     * Set only by the element constructor, so it is null for items made with the no-arg
     * constructor. It is never written to XML.
     */
    public DPanel parentPanel = null;

    public DItem() {
    }

    /**
     * Absent attributes keep their field defaults (0, "" or "normal"). Size and position must be
     * integers, otherwise NumberFormatException. Background colour is read from "bgColor", as
     * readXmlElement reads and addXmlAttribs writes it.
     */
    public DItem(Element elem, DPanel parentPanel) throws ParseException {
        this.parentPanel = parentPanel;
        String x = elem.getAttributeValue("x");
        if (x != null) {
            this.x = Integer.parseInt(x);
        }
        String y = elem.getAttributeValue("y");
        if (y != null) {
            this.y = Integer.parseInt(y);
        }
        String width = elem.getAttributeValue("width");
        if (width != null) {
            this.width = Integer.parseInt(width);
        }
        String height = elem.getAttributeValue("height");
        if (height != null) {
            this.height = Integer.parseInt(height);
        }
        String label = elem.getAttributeValue("label");
        if (label != null) {
            this.label = label;
        }
        // Boolean.parseBoolean returns true only for "true" in any case, so "yes" or "1" give
        // false.
        String allowQuery = elem.getAttributeValue("allowquery");
        if (allowQuery != null) {
            this.allowQuery = Boolean.parseBoolean(allowQuery);
        }
        String showInResults = elem.getAttributeValue("showinresults");
        if (showInResults != null) {
            this.showInResults = Boolean.parseBoolean(showInResults);
        }
        String bgColor = elem.getAttributeValue("bgColor");
        if (bgColor != null) {
            this.bgColor = bgColor;
        }
        String fontColor = elem.getAttributeValue("fontColor");
        if (fontColor != null) {
            this.fontColor = fontColor;
        }
        String fontFace = elem.getAttributeValue("fontFace");
        if (fontFace != null) {
            this.fontFace = fontFace;
        }
        String fontWeight = elem.getAttributeValue("fontWeight");
        if (fontWeight != null) {
            this.fontWeight = fontWeight;
        }
        String fontSize = elem.getAttributeValue("fontSize");
        if (fontSize != null) {
            this.fontSize = fontSize;
        }
        String fieldWidth = elem.getAttributeValue("fieldWidth");
        if (fieldWidth != null) {
            this.fieldWidth = fieldWidth;
        }
        String fieldHeight = elem.getAttributeValue("fieldHeight");
        if (fieldHeight != null) {
            this.fieldHeight = fieldHeight;
        }
        String fieldBGColor = elem.getAttributeValue("fieldBGColor");
        if (fieldBGColor != null) {
            this.fieldBGColor = fieldBGColor;
        }
        String fieldFontColor = elem.getAttributeValue("fieldFontColor");
        if (fieldFontColor != null) {
            this.fieldFontColor = fieldFontColor;
        }
        String fieldFontSize = elem.getAttributeValue("fieldFontSize");
        if (fieldFontSize != null) {
            this.fieldFontSize = fieldFontSize;
        }
        String fieldFontFace = elem.getAttributeValue("fieldFontFace");
        if (fieldFontFace != null) {
            this.fieldFontFace = fieldFontFace;
        }
    }

    public abstract void appendToXml(Element root);

    public int getType() {
        return type;
    }

    public String getTypeAsString() throws Exception {
        return itemTypeToString(getType());
    }

    public static String itemTypeToString(int intType) throws Exception {
        switch (intType) {
            case ITEM_TYPE_TEXTFIELD:
                return "textfield";
            case ITEM_TYPE_LABEL:
                return "label";
            case ITEM_TYPE_RADIO:
                return "radio";
            case ITEM_TYPE_CHECKBOX:
                return "checkbox";
            case ITEM_TYPE_COMBO:
                return "combo";
            case ITEM_TYPE_LINE:
                return "line";
            case ITEM_TYPE_RECT:
                return "rect";
            case ITEM_TYPE_IMAGE:
                return "image";
            case ITEM_TYPE_FONTCOLOR:
                return "fontColor";
            default:
                throw new Exception("Invalid internal type found: " + intType);
        }
    }

    public void setXmlAttributeIfNotNull(Element xmlElement, String name, String value) {
        if (value != null) {
            xmlElement.setAttribute(name, value);
        }

    }

    /**
     * Unlike the constructor, this overwrites every field it reads. An absent string attribute
     * becomes null, and an absent or malformed number becomes 0, so width="12px" gives 0. The
     * type, allowQuery, showInResults and parentPanel keep their values.
     */
    public void readXmlElement(Element elem) throws Exception {
        setLabel(elem.getAttributeValue("label"));
        bgColor = elem.getAttributeValue("bgColor");
        fontColor = elem.getAttributeValue("fontColor");
        fontFace = elem.getAttributeValue("fontFace");
        fontSize = elem.getAttributeValue("fontSize");
        fontWeight = elem.getAttributeValue("fontWeight");
        fieldWidth = elem.getAttributeValue("fieldWidth");
        fieldHeight = elem.getAttributeValue("fieldHeight");
        fieldBGColor = elem.getAttributeValue("fieldBGColor");
        fieldFontColor = elem.getAttributeValue("fieldFontColor");
        fieldFontSize = elem.getAttributeValue("fieldFontSize");
        fieldFontFace = elem.getAttributeValue("fieldFontFace");
        height = parseIntAttrib(elem.getAttributeValue("height"));
        width = parseIntAttrib(elem.getAttributeValue("width"));
        x = parseIntAttrib(elem.getAttributeValue("x"));
        y = parseIntAttrib(elem.getAttributeValue("y"));
    }

    /**
     * Both null and non-numeric input fall back to 0, because Integer.parseInt throws
     * NumberFormatException for null as well.
     */
    protected int parseIntAttrib(String attribValue) {
        int ret = 0;
        try {
            ret = Integer.parseInt(attribValue);
        } catch (NumberFormatException ex) {
        }
        return ret;
    }

    protected boolean parseBoolAttrib(String attribValue) {
        return Boolean.parseBoolean(attribValue);
    }

    /**
     * Pads components below 16 with a leading zero. For example, (255, 8, 0) gives "ff" + "08" +
     * "00" = "ff0800", in lowercase with no leading "#".
     */
    protected String colorToHexString(DColor color) {
        int red = color.getRed();
        int green = color.getGreen();
        int blue = color.getBlue();
        // each component is written as two hex digits
        String redStr;
        if (red < 16) {
            redStr = "0" + Integer.toHexString(red);
        } else {
            redStr = Integer.toHexString(red);
        }
        String greenStr;
        if (green < 16) {
            greenStr = "0" + Integer.toHexString(green);
        } else {
            greenStr = Integer.toHexString(green);
        }
        String blueStr;
        if (blue < 16) {
            blueStr = "0" + Integer.toHexString(blue);
        } else {
            blueStr = Integer.toHexString(blue);
        }
        return redStr + greenStr + blueStr;
    }

    /**
     * Every styling field must be non-null here, because JDOM rejects a null attribute value. The
     * label goes through setXmlAttributeIfNotNull, the variant that skips nulls.
     */
    public void addXmlAttribs(Element elem) {
        setXmlAttributeIfNotNull(elem, "label", getLabel());

        elem.setAttribute("fontColor", fontColor);
        elem.setAttribute("fontWeight", fontWeight);

        elem.setAttribute("bgColor", bgColor);
        elem.setAttribute("fontFace", fontFace);
        elem.setAttribute("fontSize", fontSize);

        elem.setAttribute("fieldWidth", fieldWidth);
        elem.setAttribute("fieldHeight", fieldHeight);


        elem.setAttribute("fieldBGColor", fieldBGColor);
        elem.setAttribute("fieldFontColor", fieldFontColor);
        elem.setAttribute("fieldFontSize", fieldFontSize);
        elem.setAttribute("fieldFontFace", fieldFontFace);

        // Numbers are always written, so an item with no position attributes is saved with x="0"
        // and y="0".
        elem.setAttribute("width", String.valueOf(width));
        elem.setAttribute("height", String.valueOf(height));
        elem.setAttribute("x", String.valueOf(x));
        elem.setAttribute("y", String.valueOf(y));
    }

    /**
     * The jwcid combines the label with the type name. For example, label "name" on a text field
     * gives jwcid "name@textfield" and value "ognl:name". An unknown type code throws.
     */
    public void addTapestryTags(Element root) throws Exception
    {
        Element elem = new Element("input");
        elem.setAttribute("jwcid", getLabel() + "@" + itemTypeToString(getType()));
        elem.setAttribute("value", "ognl:" + getLabel());
        root.getChildren().add(elem);

    }

    /**
     * Maps a font set name to a desktop font family. Any name other than the three handled is
     * printed and falls back to "Arial".
     */
    private String getJavaFontForPlatform(String selectedSet) {
        if (selectedSet.equals("Arial")) {
            return "Arial";
        }
        if (selectedSet.equals("Times")) {
            return "Times New Roman";
        }
        if (selectedSet.equals("Courier")) {
            return "Courier New";
        }
        System.out.println("Invalid font set: " + selectedSet);
        return "Arial";
    }

    /**
     * Same three font sets as above, but each maps to a comma-separated family list with a
     * fallback font for web pages.
     */
    private String getWebFontForPlatform(String selectedSet) {
        if (selectedSet.equals("Arial")) {
            return "Arial, Helvetica";
        }
        if (selectedSet.equals("Times")) {
            return "Times New Roman, Times";
        }
        if (selectedSet.equals("Courier")) {
            return "Courier New, Courier";
        }
        System.out.println("Invalid font set: " + selectedSet);
        return "Arial, Helvetica";
    }

    /**
     * Empty by default; subclasses may override it to check the item against its form.
     */
    protected void validateItem(DFormDefinition form) {
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * The label associated with this item
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    /**
     * Neither the element constructor nor readXmlElement sets this field, and addXmlAttribs does
     * not write it. appendToXml records the item kind through its element name instead.
     */
    @ApiBeanAttribute
    protected int type;
    /*
     * current design is that type that is set in an item
     * Is therefore controlled by the class constructors
     */
    /* a nice label */
    @ApiBeanAttribute
    private String label;
    /**
     * Read by the element constructor from the lowercase attributes allowquery and showinresults.
     * addXmlAttribs does not write them.
     */
    public boolean allowQuery, showInResults;
    public String cutOffLabel;
    public String imageRoot;
}
