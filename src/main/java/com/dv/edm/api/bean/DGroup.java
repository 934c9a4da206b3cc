/*
 * Holds nothing but its serialVersionUID, so serialization compatibility rests on it.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DGroup implements Serializable {
	static final long serialVersionUID = 1180646987738534418L;
}
