package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;
import java.util.Arrays;

@ApiBean
@InterfaceGuid(guid = "d95ad454-95a9-41f8-9da6-d6b982e4f9f4")
@ClassGuid(guid = "df767fe0-dba3-4691-a052-1273bba5cc04")
public class DSessionID implements Serializable {
    static final long serialVersionUID = -445810375560484229L;

    @ApiBeanAttribute
    public byte[] key;
    @ApiBeanAttribute
    public long id;

    /**
     * Constructs an instance with no initial values
     */
    public DSessionID() {
    }

    /**
     * Constructs an instance with the given id and key
     *
     * @param id
     * @param key
     */
    public DSessionID(long id, byte[] key) {
        this.id = id;
        // The array is kept as passed, not copied, so later changes by the caller show through
        // here.
        this.key = key;
    }

    /**
     * Compares this session id to another one. If the database ids are non-zero, then they must be equal for the
     * session ids to be considered equal.
     *
     * @param sessionId Session object to compare to
     *
     * @return True if the database id values are equivalent, and the keys are equivalent
     */
    public boolean equals(DSessionID sessionId) {
        // ids are both non-zero
        if (this.getId() != 0 && sessionId.getId() != 0) {
            // if they are not equal, return not-equal
            if (this.getId() != sessionId.getId()) {
                return false;
            }
        }

        // The ids are compared only when both are non-zero. If either is zero, the keys alone
        // decide. For example, id 5 and id 0 with equal key bytes are equal. Two null keys also
        // count as equal. A null argument throws NullPointerException.
        return Arrays.equals(sessionId.getKey(), this.getKey());
    }

    /**
     * Hash maps and sets call this form, so it hands on to equals(DSessionID).
     */
    public boolean equals(Object other) {
        return other instanceof DSessionID && equals((DSessionID) other);
    }

    /**
     * An easy to read display string
     *
     * @return 'SessionId #'
     */
    public String toString() {
        // The key bytes are left out, so two ids with different keys can print the same.
        return String.valueOf("SessionId " + this.getId());
    }

    /**
     * Hashes the key bytes alone, since equals may count ids 5 and 0 as equal when the keys match
     *
     * @return int value
     */
    public int hashCode() {
        return Arrays.hashCode(this.getKey());
    }

    //
    // Getters & Setters
    //
    public byte[] getKey() {
        return this.key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
