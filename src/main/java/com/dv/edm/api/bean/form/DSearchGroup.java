/*
 * Holds a named search group of a form and reads it from, or writes it to, a JDOM searchgroup
 * element that carries only a name attribute.
 */
package com.dv.edm.api.bean.form;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;

import org.jdom.Element;

/**
 * A searchgroup 
 */
@ApiBean
@InterfaceGuid(guid = "035eadd5-ca16-478c-b7f0-7300bd34e747")
@ClassGuid(guid = "90a3cfd0-8757-4a12-98a0-add5428827f0")
public class DSearchGroup implements Serializable {
    static final long serialVersionUID = 1L;

    @ApiBeanAttribute
    private String searchGroupName;

    public DFormDefinition parentForm;

    public DSearchGroup() {
        searchGroupName = "";
    }

    public DSearchGroup(Element elem, DFormDefinition parentForm)
            throws Exception {
        this.parentForm = parentForm;

        // This local shadows the field, so the value only reaches the field through
        // setSearchGroupName below.
        String searchGroupName = elem.getAttributeValue("name");

        // Null, empty or whitespace-only names are rejected; other names are stored untrimmed.
        if (searchGroupName == null || searchGroupName.trim().equals("")) {
            throw new Exception(
                    "Search Group's name attribute is invalid (must be at least 1 character in size)");
        }
        setSearchGroupName(searchGroupName);

    }

    public void appendToXml(Element root) throws Exception {

        Element elem = new Element("searchgroup");

        // Only the name is written; parentForm is not part of the output.
        elem.setAttribute("name", getSearchGroupName());

        root.getChildren().add(elem);
    }

    public String getSearchGroupName() {
        return searchGroupName;
    }

    public void setSearchGroupName(String searchGroupName) {
        this.searchGroupName = searchGroupName;
    }
}
