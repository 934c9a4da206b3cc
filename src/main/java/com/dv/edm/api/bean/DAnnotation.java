package com.dv.edm.api.bean;

/**
 * Declares no fields, so serializing it writes only the class descriptor.
 */
public class DAnnotation implements java.io.Serializable {
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	static final long serialVersionUID = 4481241901281113360L;
}
