/*
 * Serializable class holding only a fixed serialVersionUID constant.
 */
package com.dv.store.util;

import java.io.Serializable;

public class FavoriteInfo implements Serializable {
	static final long serialVersionUID = -5497632336718931644L;
}
