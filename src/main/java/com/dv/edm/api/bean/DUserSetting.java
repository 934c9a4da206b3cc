package com.dv.edm.api.bean;

import java.io.Serializable;

/**
 * User Settings are saved as a String name and value pair.
 */
public class DUserSetting implements Serializable {
    /**
     * Changing this value breaks deserialization of settings stored under the old value.
     */
    static final long serialVersionUID = -1856305746491254323L;

    /**
     * User setting name
     */
    private String name;
    /**
     * User setting value
     */
    private String value;
    /**
     * Is this setting under the control of the user
     */
    private boolean userCanChange = true;

    /**
     * Is this setting global or user specific
     */
    private boolean global;
    /**
     * No set of allowed codes is defined here. An unset type reads as the char default.
     */
    private char type;

    /**
     * Gets the setting name
     *
     * @return String setting name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the setting name
     *
     * @param name String setting name (not checking)
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the setting value
     *
     * @return String setting value
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the setting value
     *
     * @param value String setting value (not checking)
     */
    public void setValue(String value) {
        // Null and empty values are stored as given.
        this.value = value;
    }

    /**
     * Gets the status of the user setting
     *
     * @return boolean user can change
     */
    public boolean isUserCanChange() {
        // A new setting returns true here, because the field starts as true. Nothing is enforced
        // by this class itself.
        return userCanChange;
    }

    /**
     * Sets the status of the user setting
     *
     * @param userCanChange boolean user can change (not checking)
     */
    public void setUserCanChange(boolean userCanChange) {
        this.userCanChange = userCanChange;
    }

    /**
     * False unless set, so a new setting starts out user specific.
     */
    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        this.type = type;
    }
}
