/*
 * An empty serializable class whose only member is its serialVersionUID.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DPermissionAction implements Serializable {
	static final long serialVersionUID = 7203847165675809427L;
}
