/*
 * Carries one monthly schedule for a DTimerAlert: an hour, a minute, a day of the month, a
 * last-day-of-month flag and an id. The setters store values as given, with no range checks on
 * hour, minute or day.
 */
package com.dv.edm.api.bean;

import java.io.Serializable;

public class DMonthlyTimerAlert implements Serializable {

	static final long serialVersionUID = 1L;
	
	private long id;
	
	private DTimerAlert timerAlert;
	
	private int timerHour;
	
	private int timerMinute;
	
	private int dayOfMonth;
	
	/**
	 * The accessor pair is isIsLastDayOfMonth/setIsLastDayOfMonth, so bean introspection sees the
	 * property as isLastDayOfMonth.
	 */
	private boolean isLastDayOfMonth;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public DTimerAlert getTimerAlert() {
		return timerAlert;
	}

	public void setTimerAlert(DTimerAlert timerAlert) {
		this.timerAlert = timerAlert;
	}

	public int getTimerHour() {
		return timerHour;
	}

	public void setTimerHour(int timerHour) {
		this.timerHour = timerHour;
	}

	public int getTimerMinute() {
		return timerMinute;
	}

	public void setTimerMinute(int timerMinute) {
		this.timerMinute = timerMinute;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public boolean isIsLastDayOfMonth() {
		return isLastDayOfMonth;
	}

	public void setIsLastDayOfMonth(boolean isLastDayOfMonth) {
		this.isLastDayOfMonth = isLastDayOfMonth;
	}

}
