package com.dv.edm.api.bean.form;

/**
 * exception thrown when a reserved word is used as a data field name
 */
public class ReservedWordException extends RuntimeException {
    static final long serialVersionUID = -1;

    public ReservedWordException(String msg) {
        super(msg);
    }
}
