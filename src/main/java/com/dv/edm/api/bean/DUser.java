package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;
import java.util.Date;

/**
 * User bean. vacationProxies, account, passwordExpireDate and expireStatus carry no
 * ApiBeanAttribute, unlike the other fields.
 */
@ApiBean
@InterfaceGuid(guid = "bd1fe7bf-4934-4b29-b04e-83e538e61aa5")
@ClassGuid(guid = "74a6c858-305a-48e5-a555-e26974086598")
public class DUser implements Serializable {
    static final long serialVersionUID = -3547489046295502469L;

    @ApiBeanAttribute
    private long id;
    @ApiBeanAttribute
    private String firstName;
    @ApiBeanAttribute
    private String lastName;
    @ApiBeanAttribute
    private String userName;
    @ApiBeanAttribute
    private String userPass;
    @ApiBeanAttribute
    private String emailAddress;
    // user preferences
    @ApiBeanAttribute
    private boolean emailMessageNotifyPreference;
    @ApiBeanAttribute
    private boolean emailTaskNotifyPreference;
    @ApiBeanAttribute
    private boolean emailSubscriptionNotifyPreference;
    /**
     * Defaults to false like the notify preferences and lockedOut.
     */
    @ApiBeanAttribute
    private boolean deleted;
    /**
     * Defaults to false, so a user built by either constructor starts disabled until
     * setEnabled(true) is called.
     */
    @ApiBeanAttribute
    private boolean enabled;

    // groups
    @ApiBeanAttribute
    private DGroup primaryGroup;
    @ApiBeanAttribute
    private DGroup[] groups;

    private DVacationProxy[] vacationProxies;

    // account
    private DAccount account;

    private Date passwordExpireDate;

    private int expireStatus;

    @ApiBeanAttribute
    private boolean lockedOut;

    @ApiBeanAttribute
    private boolean hubspotUser;

    @ApiBeanAttribute
    private boolean enforcePasswordPolicy;


    public DUser() {
    }

    public DUser(long id) {
        this.setId(id);
    }

    /**
     * Gets the id
     *
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * Sets the id
     *
     * @param id id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Gets the user name
     *
     * @return String user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the user name
     *
     * @param userName String user name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gets the first name
     *
     * @return String first name
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the first name
     *
     * @param firstName String first name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Gets the last name
     *
     * @return String last name
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the last name
     *
     * @param lastName String last name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Gets the email address
     *
     * @return String email address
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the email address
     *
     * @param emailAddress String email address (not checking)
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmailMessageNotifyPreference(boolean emailMessageNotifyPreference) {
        this.emailMessageNotifyPreference = emailMessageNotifyPreference;
    }

    /**
     * Reads the same field as isEmailMessageNotifyPreference; both accessor forms exist.
     */
    public boolean getEmailMessageNotifyPreference() {
        return this.emailMessageNotifyPreference;
    }

    public void setEmailTaskNotifyPreference(boolean emailTaskNotifyPreference) {
        this.emailTaskNotifyPreference = emailTaskNotifyPreference;
    }

    /**
     * Reads the same field as isEmailTaskNotifyPreference.
     */
    public boolean getEmailTaskNotifyPreference() {
        return emailTaskNotifyPreference;
    }

    /**
     * See setUserPass()
     *
     * @return String password value
     */
    public String getUserPass() {
        return userPass;
    }

    /**
     * Sets the stored password value.
     *
     * @param userPass String password value
     */
    public void setUserPass(String userPass) {
        // The value is stored exactly as given; no hashing, trimming or checking happens in this
        // class.
        this.userPass = userPass;
    }

    //
    // Convience methods
    //

    /**
     * Compiles the users full name from available text descriptions.
     * <p>Full name is preferentially Last, First but if only one name is indicated that is what is returned.  In the
     * case of neither being filled in, the empty string is returned.</p>
     *
     * @return last, first
     */
    public String getFullName() {
        // Concatenate fields to get full name

        String fullName = "";

        // Add last name if provided
        if (lastName != null && lastName.trim().length() > 0) {
            // The blank test trims, but the name is appended untrimmed, so " Lee" keeps its
            // leading space.
            fullName += lastName;
        }

        // Add first name if provided
        if (firstName != null && firstName.trim().length() > 0) {
            // Put ", " between if both names
            if (fullName.length() > 0) {
                // With last name "Lee" and first name "Sam" the result is "Lee, Sam". With a blank
                // last name it is just "Sam".
                fullName += ", " + firstName;
            } else {
                fullName += firstName;
            }
        }

        // If both names are null or whitespace only, the result is the empty string, never null.
        return fullName;
    }

    /**
     * Reads the same field as isEmailSubscriptionNotifyPreference.
     */
    public boolean getEmailSubscriptionNotifyPreference() {
        return this.emailSubscriptionNotifyPreference;
    }

    public void setEmailSubscriptionNotifyPreference(boolean emailSubscriptionNotifyPreference) {
        this.emailSubscriptionNotifyPreference = emailSubscriptionNotifyPreference;
    }

    /**
     * Sets the primary group
     *
     * @param primaryGroup DGroup primary group
     */
    public void setPrimaryGroup(DGroup primaryGroup) {
        this.primaryGroup = primaryGroup;
    }

    public DGroup getPrimaryGroup() {
        return primaryGroup;
    }

    public DAccount getAccount() {
        return account;
    }

    public void setAccount(DAccount account) {
        this.account = account;
    }


    /**
     * Gets the groups
     *
     * @return DGroup groups array
     */
    public DGroup[] getGroups() {
        return groups;
    }

    /**
     * Sets the groups
     *
     * @param groups DGroup groups array
     */
    public void setGroups(DGroup[] groups) {
        // The array is stored by reference, so later edits to its elements by the caller show
        // through here.
        this.groups = groups;
    }

    /**
     * @return the vacationProxies
     */
    public DVacationProxy[] getVacationProxies() {
        return vacationProxies;
    }

    /**
     * @param vacationProxies the vacationProxies to set
     */
    public void setVacationProxies(DVacationProxy[] vacationProxies) {
        // Stored by reference like groups. Null stays null.
        this.vacationProxies = vacationProxies;
    }

    public boolean isEmailMessageNotifyPreference() {
        return emailMessageNotifyPreference;
    }

    public boolean isEmailTaskNotifyPreference() {
        return emailTaskNotifyPreference;
    }

    public boolean isEmailSubscriptionNotifyPreference() {
        return emailSubscriptionNotifyPreference;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Reads the same field as isEnabled.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return current user password expire status
     */
    public int getExpireStatus() {
        return expireStatus;
    }

    /**
     * @param expireStatus
     */
    public void setExpireStatus(int expireStatus) {
        // Any int is accepted; the meaning of each status is not defined in this class.
        this.expireStatus = expireStatus;
    }

    /**
     * @return current user expiration date
     */
    public Date getPasswordExpireDate() {
        return passwordExpireDate;
    }

    public void setPasswordExpireDate(Date passwordExpireDate) {
        // The Date is kept as passed, so a later setTime on the caller's instance changes this
        // user's value.
        this.passwordExpireDate = passwordExpireDate;
    }

    public boolean isLockedOut() {
        return lockedOut;
    }

    public void setLockedOut(boolean lockedOut) {
        this.lockedOut = lockedOut;
    }

    public boolean isHubspotUser() {
        return hubspotUser;
    }

    public void setHubspotUser(boolean hubspotUser) {
        this.hubspotUser = hubspotUser;
    }

    public boolean isEnforcePasswordPolicy() {
        return enforcePasswordPolicy;
    }

    public void setEnforcePasswordPolicy(boolean enforcePasswordPolicy) {
        this.enforcePasswordPolicy = enforcePasswordPolicy;
    }
}
