/*
 * Holds the state of one process run as a serializable bean: an id, start and end dates, ended and
 * suspended flags, the root token and an array of tasks. Every field is read and written through
 * plain getters and setters with no checks, so any agreement between the flags and the dates is
 * left to the caller.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * A process instance is the execution of a process definition. It holds the
 * state of the process, its root token and its tasks.
 */
public class DProcessInstance implements Serializable {
	static final long serialVersionUID = 7531144408854704065L;
	/**
	 * Package-private fields such as this one can also be set directly by classes in the same
	 * package, without going through the setters.
	 */
	long id;
	private Date startDate;
	private Date endDate;
	boolean hasEnded;
	boolean isSuspended;
	DToken rootToken;
	/**
	 * Stored by reference: setTasks keeps the caller's array and getTasks returns that same array,
	 * so changes to its elements show through both.
	 */
	DTask[] tasks;

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return this.id;
	}

	public void setHasEnded(boolean hasEnded) {
		this.hasEnded = hasEnded;
	}

	public boolean getHasEnded() {
		return this.hasEnded;
	}

	public void setIsSuspended(boolean isSuspended) {
		this.isSuspended = isSuspended;
	}

	public boolean getIsSuspended() {
		return this.isSuspended;
	}

	public void setRootToken(DToken rootToken) {
		this.rootToken = rootToken;
	}

	public DToken getRootToken() {
		return this.rootToken;
	}

	public DTask[] getTasks() {
		return tasks;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setTasks(DTask[] tasks) {
		this.tasks = tasks;
	}
}
