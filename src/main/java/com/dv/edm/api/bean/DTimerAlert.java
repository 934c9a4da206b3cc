package com.dv.edm.api.bean;

import java.io.Serializable;

/**
 * Unlike the neighbouring beans, this class carries no ApiBean or ApiBeanAttribute annotations.
 * Every field is a plain value set through its setter without checks.
 */
public class DTimerAlert implements Serializable {
    /**
     * Changing this value breaks deserialization of instances stored under the old value.
     */
    static final long serialVersionUID = 1L;

    private long id;
    private DUser user;
    private DObject object;
    private DRecord record;
    /**
     * Any int is accepted; this class enforces no set of allowed values.
     */
    private int timerType;
    /**
     * Held as a raw long with no unit or range check, so callers must agree on its meaning.
     */
    private long dueAt;
    /**
     * Stays null until set.
     */
    private String timerAlertName;

    /**
     * Gets the due date
     *
     * @return long due date
     */
    public long getDueAt() {
        return dueAt;
    }

    /**
     * Sets the due date
     *
     * @param dueAt long due date
     */
    public void setDueAt(long dueAt) {
        this.dueAt = dueAt;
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
     * Gets the object
     *
     * @return DObject object
     */
    public DObject getObject() {
        return object;
    }

    /**
     * Sets the DObject object
     *
     * @param object DObject object
     */
    public void setObject(DObject object) {
        this.object = object;
    }

    /**
     * Gets the record
     *
     * @return DRecord record
     */
    public DRecord getRecord() {
        return record;
    }

    /**
     * Sets the DRecord record
     *
     * @param record DRecord record
     */
    public void setRecord(DRecord record) {
        this.record = record;
    }

    /**
     * Gets the timer type
     *
     * @return int timerType
     */
    public int getTimerType() {
        return timerType;
    }

    /**
     * Sets the timer type
     *
     * @param timerType int timerType
     */
    public void setTimerType(int timerType) {
        this.timerType = timerType;
    }

    /**
     * Gets the user
     *
     * @return DUser entity
     */
    public DUser getUser() {
        return user;
    }

    /**
     * Sets the DUser user
     *
     * @param user DUser user
     */
    public void setUser(DUser user) {
        this.user = user;
    }

    public String getTimerAlertName() {
        return timerAlertName;
    }

    public void setTimerAlertName(String timerAlertName) {
        this.timerAlertName = timerAlertName;
    }
}
