/*
 * Describes a text field item bound to a data field, parsed from and written to a JDOM text
 * element. The parsing constructor requires a dataField that is not a reserved word, then reads
 * optional flags and create-default settings. appendToXml writes them back and leaves out
 * attributes whose value is null. The static hint check and validateFinalValue together reject
 * outline-number values that still hold an 'X' placeholder.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.edm.api.bean.value.DOutlineNumber;
import com.dv.edm.api.exception.DException;
import com.dv.edm.api.exception.UserException;

import org.jdom.Element;

/**
 * A textfield (text box)
 */
@ApiBean
@InterfaceGuid(guid = "6881f526-630c-4638-bf1c-bc5ccbcbc63b")
@ClassGuid(guid = "1f7124f1-99b4-4a4d-a4a9-dbad586eaafb")
public class DTextField extends DDBItem {
    static final long serialVersionUID = 9208312158458985896L;
    public int cols;
    public int rows;
    public int flags;
    public String defaultText;
    public boolean uniqueValue;

    /**
     * one of the CREATE_DEFAULT_TYPE_* constants
     */
    public int createDefaultType = CREATE_DEFAULT_TYPE_NONE;

    /**
     * extra setting whose meaning depends on createDefaultType
     */
    public String createDefaultEx = "";

    protected boolean forceUpperCase;

    /**
     * Values meant for createDefaultType; parsing accepts any integer, not only these three.
     */
    public static final int CREATE_DEFAULT_TYPE_NONE = 0;
    public static final int CREATE_DEFAULT_TYPE_COUNTER = 1;
    public static final int CREATE_DEFAULT_TYPE_TEXT = 2;

    public DTextField() {
        super();
        type = ITEM_TYPE_TEXTFIELD;
    }

    public DTextField(Element elem, DPanel parentPanel) throws ParseException {
        super(elem, parentPanel);
        type = ITEM_TYPE_TEXTFIELD;

        defaultText = elem.getAttributeValue("defaultText");

        dataField = elem.getAttributeValue("dataField");
        if (dataField == null) {
            throw new ParseException("Error in " + elem.getName() + " tag: dataField is missing");
        }
        if (DFormDefinition.isReservedWord(dataField.toUpperCase())) {
            throw new ReservedWordException(
                    "Reserved word used as a data field name: "
                            + getDataField());
        }
        // Boolean.valueOf gives true only for 'true' in any letter case, so a missing attribute
        // means false.
        uniqueValue = Boolean.valueOf(elem.getAttributeValue("uniqueValue"));
        forceUpperCase = Boolean.valueOf(elem
                .getAttributeValue("forceUpperCase"));

        String str = elem.getAttributeValue("createDefaultType");
        // Without the attribute the type stays CREATE_DEFAULT_TYPE_NONE; a non-numeric value
        // throws NumberFormatException.
        if (str != null) {
            createDefaultType = Integer.parseInt(str);
        }
        // Overwrites the empty-string initializer, so a missing attribute leaves this null, and
        // appendToXml then omits it.
        createDefaultEx = elem.getAttributeValue("createDefaultEx");

    }

    @Override
    public void appendToXml(Element root) {

        Element elem = new Element("text");

        super.addXmlAttribs(elem);

        // A null default text is omitted, while the boolean and type attributes are always
        // written, e.g. uniqueValue="false".
        if (defaultText != null) {
            elem.setAttribute("defaultText", defaultText);
        }
        elem.setAttribute("uniqueValue", String.valueOf(uniqueValue));
        elem.setAttribute("forceUpperCase", String.valueOf(forceUpperCase));
        elem.setAttribute("createDefaultType",
                String.valueOf(createDefaultType));
        if (createDefaultEx != null) {
            elem.setAttribute("createDefaultEx", createDefaultEx);
        }
        root.getChildren().add(elem);
    }

    /**
     * checks the object to see if contains default value hints
     * @param obj value to check
     * @return true if an outline number still contains an 'X' placeholder
     */
    public static boolean valueContainsDefaultHint(Object obj) {
        // Only DOutlineNumber values are inspected; any other type, including null, gives false.
        // The test looks for an upper-case 'X' anywhere in realValue, so '1.X.3' is a hint and
        // '1.x.3' is not.
        if (obj instanceof DOutlineNumber) {
            DOutlineNumber on = (DOutlineNumber) obj;
            if (on != null && on.realValue != null
                    && on.realValue.indexOf('X') > -1) {
                return true;
            }
        }

        return false;
    }

    /**
     * validates the final value; outline numbers must not contain 'X' placeholders
     * @param value Object as final value
     */
    @Override
    public void validateFinalValue(Object value) throws DException {
        // Base-class checks run first. The checks below apply only to fields of outline number
        // type; values of other types get no further checks here.
        super.validateFinalValue(value);

        switch (getDataFieldType()) {
        case FIELD_TYPE_OUTLINE_NUMBER:
            // A value of the wrong class is reported as a DException, while a leftover placeholder
            // is a UserException that names the field.
            if (!(value instanceof DOutlineNumber)) {
                throw new DException(
                        "Outline number value must be DOutlineNumber class. Value: "
                                + value);
            }

            if (valueContainsDefaultHint(value)) {
                throw new UserException("Value '" + value
                        + "' is not valid for field '" + getDataField() + "'");
            }
        }
    }

    public boolean isForceUpperCase() {
        return forceUpperCase;
    }

    public void setForceUpperCase(boolean forceUpperCase) {
        this.forceUpperCase = forceUpperCase;
    }
}
