/*
 * No state here, only a serialVersionUID kept for serialization.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DTreeImportConfig implements Serializable {
	static final long serialVersionUID = 742150091673497082L;
}
