/*
 * Represents a radio button group bound to a data field, read from and written to a JDOM radio
 * element. The parsing constructor requires a dataField that is not a reserved word. It then
 * collects option children into parallel name and value arrays and remembers the default option.
 * appendToXml rebuilds the option children from those arrays and decides which one is the default
 * by comparing labels.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.store.util.DVUtil;
import com.dv.util.misc.StringUtil;

import java.util.List;

import org.jdom.Element;

/**
 *the 'Radio' item.
 */
@ApiBean
@InterfaceGuid(guid = "3effa697-c926-45f4-ad65-9a8de9ebcfe0")
@ClassGuid(guid = "0eba25f0-ee8d-4712-a327-ff8337d4ce01")
public class DRadio extends DDBItem {
    static final long serialVersionUID = 1L;
    /**
     * Option labels; entry i pairs with listValues[i].
     */
    @ApiBeanAttribute
    public String[] listNames;
    /**
     * Option value attributes, in the same order as listNames; an entry is null when its option
     * has no value attribute.
     */
    @ApiBeanAttribute
    public String[] listValues;
    /**
     * Label and value of the option marked default; both stay null when no option is marked.
     */
    @ApiBeanAttribute
    public String defaultName;
    @ApiBeanAttribute
    public String defaultValue;

    public DRadio() {
        super();
        type = ITEM_TYPE_RADIO;
    }

    public DRadio(Element elem, DPanel parentPanel) throws ParseException {
        super(elem, parentPanel);
        dataField = elem.getAttributeValue("dataField");
        if (dataField == null) {
            throw new ParseException("Error in " + elem.getName() + " tag: dataField is missing");
        }
        // The check is made on the upper-cased name, so a reserved word is caught in any letter
        // case; the name itself is stored as written.
        if (DFormDefinition.isReservedWord(dataField.toUpperCase())) {
            throw new ReservedWordException(
                    "Reserved word used as a data field name: "
                            + getDataField());
        }
        type = ITEM_TYPE_RADIO;
        listNames = new String[0];
        listValues = new String[0];
        List children = elem.getChildren("option");
        // Each option grows both arrays by one slot and fills the last slot, which keeps the two
        // arrays the same length and in option order.
        for (int i = 0; i < children.size(); i++) {
            Element option = (Element) children.get(i);
            listNames = (String[]) DVUtil.resizeArray(listNames,
                    listNames.length + 1);
            listNames[listNames.length - 1] = option.getTextTrim();

            listValues = (String[]) DVUtil.resizeArray(listValues,
                    listValues.length + 1);
            listValues[listValues.length - 1] = option.getAttributeValue("value");

            // Only default="true", in any letter case, counts; when several options are marked,
            // the last one wins.
            if (option.getAttributeValue("default") != null
                    && option.getAttributeValue("default").equalsIgnoreCase(
                            "true")) {
                defaultName = option.getTextTrim();
                defaultValue = option.getAttributeValue("value");
            }
        }

    }

    @Override
    public void appendToXml(Element root) {

        Element elem = new Element("radio");

        super.addXmlAttribs(elem);

        // Loops over the listNames length and indexes listValues with the same i, relying on both
        // arrays having the same length.
        for (int i = 0; i < getListNames().length; i++) {
            Element option = new Element("option");
            setXmlAttributeIfNotNull(option, "value", getListValues()[i]);
            option.setText(getListNames()[i]);

            // The default is matched by label, ignoring case, not by value, so every option whose
            // label matches defaultName gets default="true".
            if (StringUtil.blankIfNull(getDefaultName()).equalsIgnoreCase(
                    getListNames()[i])) {
                option.setAttribute("default", "true");
            }

            elem.getChildren().add(option);
        }

        root.getChildren().add(elem);
    }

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

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
