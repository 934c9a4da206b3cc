/*
 * Serializable type carrying just its serialVersionUID and no other members.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DServerInfo implements Serializable {
	static final long serialVersionUID = -8645729591982987643L;
}
