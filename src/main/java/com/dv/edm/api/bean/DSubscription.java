/*
 * An empty serializable class holding only its serialVersionUID constant.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DSubscription implements Serializable {
	static final long serialVersionUID = -1805737807622260695L;
}
