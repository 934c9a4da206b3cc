/*
 * Contains only a serialVersionUID, fixing the serialized version of this type.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DTask implements Serializable {
	static final long serialVersionUID = -5811192318054690950L;
}
