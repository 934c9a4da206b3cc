/*
 * Declares only a serialVersionUID, so serialized copies keep a stable version.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DRecordGroup implements Serializable {
	static final long serialVersionUID = -2276881540989120128L;
}
