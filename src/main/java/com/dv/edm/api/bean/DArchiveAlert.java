/*
 * Serializable data bean describing an alert tied to an archive. It holds a message subject and
 * body, a condition, a notify expression, a date field and an offset made of an int
 * beforeOrAfterDate selector, a numDays count and a daysType unit. Optional recurrence settings
 * cover weekly, monthly, yearly and specific intervals, ending at a date or after a number of
 * times. Every accessor stores or returns values as given, with no validation and no cross-checks
 * between fields. Recurrence fields are boxed and stay null until set, while the primitive offset
 * fields default to 0.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.util.Date;

@ApiBean
@InterfaceGuid(guid="6682F115-3E91-4653-A30F-407891D5B2B1")
@ClassGuid (guid="C472EAD2-C0E7-485A-967D-8ABF885CCF37")
public class DArchiveAlert implements java.io.Serializable {

	// Boxed Long, so a new alert has a null id, unlike the primitive long ids of the other beans
	// here.
	@ApiBeanAttribute
	private Long id;
	@ApiBeanAttribute
	private DArchive archive;
	@ApiBeanAttribute
	private String name;
	private String messageBody;
	private String messageSubject;
	
	// Primitive ints default to 0 and their setters accept any value without range checks.
	private int beforeOrAfterDate;
	private int numDays;
	
	private String condition;
	private String dateField;
	
	private String notifyExpression;
	
	private char daysType;  //D for days, W for weeks, M for Months, Y for years.
	
	// Boxed, so null until set; isRecurring returns this object, and unboxing a null result in a
	// condition throws NullPointerException.
	private Boolean recurring;
	private Integer recurringType;
	
	private Integer weeklyDayOfWeek;
	
	private Integer monthlyDayOfMonth;
	
	private Boolean monthlyLastDay;
	
	private Integer yearlyDayOfMonth;
	
	private Integer yearlyMonthOfYear;
	
	private Integer specificDays;

	private Integer specificfMonths;
	
	private Integer specificYears;
	
	private Date recurringEndDate;
	
	// The end date and this count are independent fields; nothing here stops both, or neither,
	// being set.
	private Integer recurringNumberOfTimes;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public DArchive getArchive() {
		return archive;
	}
	public void setArchive(DArchive archive) {
		this.archive = archive;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMessageBody() {
		return messageBody;
	}
	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}
															
	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	// Converts through Date.toString, which depends on the default time zone, and passes null
	// through unchanged. The stored text is that default format, not a parsed or normalized form.
	public void setDateField( Date dateField ){
		
		setDateField( dateField == null ? null : dateField.toString() );
	}
																
	public String getNotifyExpression() {
		return notifyExpression;
	}
	public void setNotifyExpression(String val) {
		this.notifyExpression = val;
	}
	
	public int getBeforeOrAfterDate() {
		return beforeOrAfterDate;
	}
	public void setBeforeOrAfterDate(int val) {
		this.beforeOrAfterDate = val;
	}
	public int getNumDays() {
		return numDays;
	}
	public void setNumDays(int val) {
		this.numDays = val;
	}
	
	// Both setDateField overloads end here, so getDateField returns a String whichever overload
	// was used.
	public void setDateField (String dateField) {
		this.dateField = dateField;
	}
	public String getDateField() {
		return dateField;
	}
				
	public String getMessageSubject() {
		return messageSubject;
	}
	public void setMessageSubject(String messageSubject) {
		this.messageSubject = messageSubject;
	}
	public char getDaysType() {
		return daysType;
	}
	public void setDaysType(char val) {
		this.daysType = val;
	}
	public Boolean isRecurring() {
		return recurring;
	}
	public void setRecurring(Boolean val) {
		this.recurring = val;
	}
	public Integer getRecurringType() {
		return recurringType;
	}
	public void setRecurringType(Integer val) {
		this.recurringType = val;
	}
	public Integer getWeeklyDayOfWeek() {
		return weeklyDayOfWeek;
	}
	public void setWeeklyDayOfWeek(Integer val) {
		this.weeklyDayOfWeek = val;
	}
	public Integer getMonthlyDayOfMonth() {
		return monthlyDayOfMonth;
	}
	public void setMonthlyDayOfMonth(Integer val) {
		this.monthlyDayOfMonth = val;
	}
	// Returns the boxed value, so callers must handle null before unboxing.
	public Boolean isMonthlyLastDay() {
		return monthlyLastDay;
	}
	public void setMonthlyLastDay(Boolean val) {
		this.monthlyLastDay = val;
	}
	public Integer getYearlyDayOfMonth() {
		return yearlyDayOfMonth;
	}
	public void setYearlyDayOfMonth(Integer val) {
		this.yearlyDayOfMonth = val;
	}
	public Integer getYearlyMonthOfYear() {
		return yearlyMonthOfYear;
	}
	public void setYearlyMonthOfYear(Integer val) {
		this.yearlyMonthOfYear = val;
	}
	public Integer getSpecificDays() {
		return specificDays;
	}
	public void setSpecificDays(Integer val) {
		this.specificDays = val;
	}
	public Integer getSpecificfMonths() {
		return specificfMonths;
	}
	public void setSpecificfMonths(Integer val) {
		this.specificfMonths = val;
	}
	public Integer getSpecificYears() {
		return specificYears;
	}
	public void setSpecificYears(Integer val) {
		this.specificYears = val;
	}
	public Date getRecurringEndDate() {
		return recurringEndDate;
	}
	public void setRecurringEndDate(Date val) {
		this.recurringEndDate = val;
	}
	public Integer getRecurringNumberOfTimes() {
		return recurringNumberOfTimes;
	}
	public void setRecurringNumberOfTimes(Integer val) {
		this.recurringNumberOfTimes = val;
	}
}
