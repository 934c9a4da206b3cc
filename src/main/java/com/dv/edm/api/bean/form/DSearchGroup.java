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
@InterfaceGuid(guid = "9540c982-39b8-42fb-bed9-6e228281eb06")
@ClassGuid(guid = "b0067729-0c59-4cdc-9307-08961d45acae")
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

        String searchGroupName = elem.getAttributeValue("name");

        if (searchGroupName == null || searchGroupName.trim().equals("")) {
            throw new Exception(
                    "Search Group's name attribute is invalid (must be at least 1 character in size)");
        }
        setSearchGroupName(searchGroupName);

    }

    public void appendToXml(Element root) throws Exception {

        Element elem = new Element("searchgroup");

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
