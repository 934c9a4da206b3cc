package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;
import java.util.Date;

/**
 * No explicit serialVersionUID, so Java derives one from the class shape and any field change
 * alters it.
 */
@ApiBean
@InterfaceGuid(guid = "DE8131A4-8D8D-4E9D-B9F2-4106913ECF8A")
@ClassGuid(guid = "0C107E84-B211-4962-AA67-9EAFDF5E3CE1")
public class DQueuedAlert implements Serializable {
	/**
	 * Boxed Long, so id stays null until set, unlike the primitive ids of the other beans.
	 */
	@ApiBeanAttribute
	private Long id;
	@ApiBeanAttribute
	private DArchiveAlert alert;
	@ApiBeanAttribute
	private Date time;
	@ApiBeanAttribute
	private DRecord record;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public DArchiveAlert getAlert() {
		return alert;
	}

	public void setAlert(DArchiveAlert alert) {
		this.alert = alert;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public DRecord getRecord() {
		return record;
	}

	public void setRecord(DRecord record) {
		this.record = record;
	}
}
