/*
 * Groups annotation objects under a named, numbered layer tied to one revision of a document,
 * along with the user who created it and when. It is a plain serializable holder. Each getter and
 * setter reads or stores its field directly, with no checks and no copying.
 */
package com.dv.edm.api.bean.anno;

import com.dv.edm.api.bean.DObject;
import com.dv.edm.api.bean.DUser;

import java.io.Serializable;
import java.util.Date;

public class DAnnoLayer implements Serializable {
	static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Starts as an empty array, so getAnnoObjects returns an empty array rather than null until a
	 * setter replaces it.
	 */
	private DAnnoObject[] annoObjects = new DAnnoObject[0];
	/**
	 * Who owns these annotations.
	 */
	private DUser createUser;
	private Date createDate;
	/**
	 * Document to which this annotation belongs to.
	 */
	private DObject object;
	/**
	 * The revision to which these annotations belong to.
	 */
	private short revision;
	/**
	 * Name of this layer
	 */
	private String name;
	/**
	 * Number of the layer
	 */
	private short layerNumber;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements change this
	 * layer.
	 */
	public DAnnoObject[] getAnnoObjects() {
		return annoObjects;
	}

	public void setAnnoObjects(DAnnoObject[] annoObjects) {
		this.annoObjects = annoObjects;
	}

	public DUser getCreateUser() {
		return createUser;
	}

	public void setCreateUser(DUser createUser) {
		this.createUser = createUser;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public DObject getObject() {
		return object;
	}

	public void setObject(DObject object) {
		this.object = object;
	}

	public short getRevision() {
		return revision;
	}

	public void setRevision(short revision) {
		this.revision = revision;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public short getLayerNumber() {
		return layerNumber;
	}

	public void setLayerNumber(short layerNumber) {
		this.layerNumber = layerNumber;
	}
}
