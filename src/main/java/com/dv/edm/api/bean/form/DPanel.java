/*
 * Builds a form panel from a JDOM panel element and writes it back out. The parsing constructor
 * checks the name, reads the height, then turns each child element into a concrete item chosen by
 * tag name, stored in document order. Each item is handed this panel, so it can reach the panel
 * and, through its public parentForm field, the owning form. appendToXml reverses the process by
 * writing the panel attributes and letting each item append itself in array order.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;

/**
 * A panel 
 */
@ApiBean
@InterfaceGuid(guid = "9540c982-39b8-42fb-bed9-6e228281eb06")
@ClassGuid(guid = "b0067729-0c59-4cdc-9307-08961d45acae")
public class DPanel implements Serializable {
    static final long serialVersionUID = 1L;

    @ApiBeanAttribute
    private String name;

    public int height;

    /**
     * Starts as an empty array rather than null, so a panel built with the no-argument constructor
     * can be written out without a null check.
     */
    @ApiBeanAttribute
    private DItem[] items = new DItem[0];

    public DFormDefinition parentForm;

    public DPanel() {
        name = "";
        height = 0;
    }

    public DPanel(Element elem, DFormDefinition parentForm) throws Exception {
        // Set first so the parent form is already in place when the item constructors below
        // receive this panel.
        this.parentForm = parentForm;

        String panelName = elem.getAttributeValue("name");

        // A null, empty or whitespace-only name is rejected; a name with surrounding spaces is
        // accepted and stored untrimmed.
        if (panelName == null || panelName.trim().equals("")) {
            throw new Exception(
                    "Panel's name attribute is invalid (must be at least 1 character in size)");
        }
        setName(panelName);

        // A missing or non-numeric height makes Integer.parseInt throw NumberFormatException, so
        // height is effectively required.
        height = Integer.parseInt(elem.getAttributeValue("height"));

        List<Element> children = elem.getChildren();

        // The array is sized to every child element. Because an unknown tag throws instead of
        // leaving a slot empty, a panel that finishes parsing has no null items.
        setItems(new DItem[children.size()]);
        int i = 0;
        for (Element child : children) {
            DItem item = null;

            // form item tags
            if (child.getName().equals("label")) {
                item = new DLabel(child, this);
            } else if (child.getName().equals("text")) {
                item = new DTextField(child, this);
            } else if (child.getName().equals("combo")) {
                item = new DCombo(child, this);
            } else if (child.getName().equals("radio")) {
                item = new DRadio(child, this);
            } else if (child.getName().equals("checkbox")) {
                item = new DCheckBox(child, this);
            } else if (child.getName().equals("line")) {
                item = new DLine(child, this);
            } else if (child.getName().equals("rect")) {
                item = new DRect(child, this);
            } else if (child.getName().equals("image")) {
                item = new DImage(child, this);
            } else {
                // Any tag outside the eight listed aborts the whole panel, naming both the tag and
                // the panel, e.g. 'Invalid button item in panel Main'.
                throw new ParseException("Invalid " + child.getName() + " item in panel " + panelName);
            }

            getItems()[i++] = item;
        }
    }

    public void appendToXml(Element root) throws Exception {

        Element elem = new Element("panel");

        elem.setAttribute("name", getName());
        elem.setAttribute("height", String.valueOf(height));

        int itemsLength = getItems().length;
        for (int i = 0; i < itemsLength; i++) {
            DItem item = getItems()[i];
            item.appendToXml(elem);
        }

        // The panel element is attached to root only after all of its items have been added to it.
        root.getChildren().add(elem);
    }

    public void addTapestryTags(Element root) throws Exception {
        // loop through items and add tags
        for (DItem item : getItems()) {
            item.addTapestryTags(root);
        }
    }

    /**
     * method to find a DImage object in this Panel's items
     * @return int is index
     */
    int findItemIndex(DImage item) throws Exception {
        // Compares with equals, so the result depends on how the item type defines equality. The
        // first match wins, and no match throws rather than returning -1.
        for (int i = 0; i < getItems().length; i++) {
            DItem curItem = getItems()[i];

            if (curItem.equals(item)) {
                return i;
            }
        }

        throw new Exception("Could not find item: " + item);
    }

    public DItem[] getItems() {
        return items;
    }

    public void setItems(DItem[] items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
