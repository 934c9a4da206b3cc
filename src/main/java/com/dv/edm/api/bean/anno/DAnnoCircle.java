/*
 * Circle annotation; adds no members beyond its filled-shape parent.
 */
package com.dv.edm.api.bean.anno;

import java.io.Serializable;

public class DAnnoCircle extends DAnnoFilledShape implements Serializable {
	static final long serialVersionUID = 1L;
}
