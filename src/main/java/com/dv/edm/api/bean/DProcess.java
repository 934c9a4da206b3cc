/*
 * Serializable class with no state beyond a fixed serialVersionUID constant.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DProcess implements Serializable {
	static final long serialVersionUID = 7806171390803537929L;
}
