/*
 * Line annotation; adds no members beyond the base annotation object.
 */
package com.dv.edm.api.bean.anno;

import java.io.Serializable;

public class DAnnoLine extends DAnnoObject implements Serializable {
	static final long serialVersionUID = 1L;
}
