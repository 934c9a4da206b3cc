/*
 * Serializable bean holding one security policy: an id, the DAccount it is linked to, a session
 * timeout, a restrict-access flag and a string of IPs. Each private field is read and written only
 * through its own getter and setter, which store values as given with no checks.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;

@ApiBean
@InterfaceGuid(guid = "EB0E4B84-68E1-40D7-B628-A2EC8E35B216")
@ClassGuid(guid = "83941AC9-EB46-4221-98A1-718AFC3710AD")
public class DSecurityPolicy implements Serializable {
    /**
     * Fixed at 1L, so changing it stops previously serialized instances from being read back.
     */
    static final long serialVersionUID = 1L;

    @ApiBeanAttribute
    private long id;
    @ApiBeanAttribute
    private DAccount account;
    @ApiBeanAttribute
    private long sessionTimeout;
    @ApiBeanAttribute
    private boolean restrictAccess;
    /**
     * Kept as one unparsed String, null until set, and nothing here ties it to the restrictAccess
     * flag.
     */
    @ApiBeanAttribute
    private String restrictAccessIps;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DAccount getAccount() {
        return account;
    }

    public void setAccount(DAccount account) {
        this.account = account;
    }

    /**
     * @return the sessionTimeout
     */
    public long getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * @param sessionTimeout the sessionTimeout to set
     */
    public void setSessionTimeout(long sessionTimeout) {
        // Accepts any long, including zero or negative values.
        this.sessionTimeout = sessionTimeout;
    }

    public boolean isRestrictAccess() {
        return restrictAccess;
    }

    public void setRestrictAccess(boolean restrictAccess) {
        this.restrictAccess = restrictAccess;
    }

    public String getRestrictAccessIps() {
        return restrictAccessIps;
    }

    public void setRestrictAccessIps(String restrictAccessIps) {
        this.restrictAccessIps = restrictAccessIps;
    }
}
