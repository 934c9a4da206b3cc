/*
 * Serializable bean that carries an int array of hits along with a record id, an object id and a
 * page number, each set and read through plain accessors.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;

@ApiBean
@InterfaceGuid(guid = "a2033d5f-6e63-413e-b39e-d73d72359e2b")
@ClassGuid(guid = "9427b8bb-3792-46ab-9d88-6b6211c8ffab")
public class DTextHitDoc implements Serializable {
    static final long serialVersionUID = -5383110139084590758L;

    /**
     * The array reference is stored and returned as is, so changes to it made outside the bean
     * show up here; it stays null until set.
     */
    @ApiBeanAttribute
    private int[] docHits;
    @ApiBeanAttribute
    private long recordId;
    @ApiBeanAttribute
    private long objectId;
    /**
     * A new instance reports page 0 until setPageNumber is called.
     */
    @ApiBeanAttribute
    private int pageNumber = 0;

    public int[] getDocHits() {
        return docHits;
    }

    public void setDocHits(int[] docHits) {
        this.docHits = docHits;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
