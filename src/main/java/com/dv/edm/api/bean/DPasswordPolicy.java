package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;

@ApiBean
@InterfaceGuid(guid="A45A15E8-030F-42b2-AABD-27F7B2355242")
@ClassGuid(guid="597FCA67-DB2E-484f-AF7D-C1F239C86216")
public class DPasswordPolicy implements Serializable {
	/**
	 * Fixed at 1; changing it makes older serialized policies unreadable.
	 */
	static final long serialVersionUID = 1L;
	
	/**
	 * id is a primitive long, so an unset id reads 0, not null.
	 */
	@ApiBeanAttribute
	private long id;
	@ApiBeanAttribute
	private DAccount account;
	/**
	 * Character counts are shorts, so each is capped at 32767, and negative values are stored
	 * without checks.
	 */
	@ApiBeanAttribute
	private short requireNumChars;
	/**
	 * The per-class minimums are independent of requireNumChars. For example, 2 lowercase, 2
	 * uppercase, 2 numbers and 2 special need at least 8 characters, and nothing here checks that
	 * requireNumChars covers that sum.
	 */
	@ApiBeanAttribute
	private short requireNumLowerCase;
	@ApiBeanAttribute
	private short requireNumUpperCase;
	@ApiBeanAttribute
	private short requireNumNumbers;
	@ApiBeanAttribute
	private short requireNumSpecial;
	/**
	 * rememberNumPasswords is an int, and the setter stores any value without checking it.
	 */
	@ApiBeanAttribute
	private int rememberNumPasswords;
	/**
	 * The expire flag and the second counts are stored separately; setting one leaves the others
	 * as they are.
	 */
	@ApiBeanAttribute
	private boolean expirePasswords;
	/**
	 * An int of seconds reaches about 68 years at most; 90 days is 7,776,000 seconds.
	 */
	@ApiBeanAttribute
	private int expireSeconds;
	/**
	 * These setters enforce no ordering among the expire, warn and grace values.
	 */
	@ApiBeanAttribute
	private int expireWarnSeconds;
	@ApiBeanAttribute
	private int expireGraceSeconds;
	/**
	 * This is stored as a flag only; nothing here sends email.
	 */
	@ApiBeanAttribute
	private boolean resetThroughEmail;
	/**
	 * allowAttempts is an int with no range check, so 0 and negative values are accepted.
	 */
	@ApiBeanAttribute
	private int allowAttempts;
	
	/**
	 * Gets this password policy's ID.
	 * @return The unique ID.
	 */
	public long getId() {
		return id;
	}
	
	/**
	 * Sets this password policy's ID.
	 * @param id The unique ID.
	 */
	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * Gets this password policy's account.
	 * @return furnished DAccount.
	 */
	public DAccount getAccount() {
		return account;
	}
	/**
	 * Sets this password policy's account.
	 * @param account DAccount.
	 */
	public void setAccount(DAccount account) {
		this.account = account;
	}
	
	/**
	 * Gets this policy's required number of characters.
	 * @return length of password.
	 */
	public short getRequireNumChars() {
		return requireNumChars;
	}
	/**
	 * Sets this policy's required number of characters.
	 * @param requireNumChars length of password.
	 */
	public void setRequireNumChars(short requireNumChars) {
		// Stores the value as given; no minimum is applied here.
		this.requireNumChars = requireNumChars;
	}
	
	/**
	 * Gets this policy's required number of lowercase characters.
	 * @return number of lowercase characters.
	 */
	public short getRequireNumLowerCase() {
		return requireNumLowerCase;
	}
	
	/**
	 * Sets this policy's required number of lowercase characters.
	 * @param requireNumLowerCase number of lowercase characters.
	 */
	public void setRequireNumLowerCase(short requireNumLowerCase) {
		this.requireNumLowerCase = requireNumLowerCase;
	}
	
	/**
	 * Gets this policy's required number of uppercase characters.
	 * @return number of uppercase characters.
	 */
	public short getRequireNumUpperCase() {
		return requireNumUpperCase;
	}
	
	/**
	 * Sets this policy's required number of uppercase characters.
	 * @param requireNumUpperCase number of uppercase characters.
	 */
	public void setRequireNumUpperCase(short requireNumUpperCase) {
		this.requireNumUpperCase = requireNumUpperCase;
	}
	
	/**
	 * Gets this policy's required number of numeric characters.
	 * @return number of numeric characters.
	 */
	public short getRequireNumNumbers() {
		return requireNumNumbers;
	}
	
	/**
	 * Sets this policy's required number of numeric characters.
	 * @param requireNumNumbers number of numeric characters.
	 */
	public void setRequireNumNumbers(short requireNumNumbers) {
		this.requireNumNumbers = requireNumNumbers;
	}
	
	/**
	 * Gets this policy's required number of special characters.
	 * @return number of special characters.
	 */
	public short getRequireNumSpecial() {
		return requireNumSpecial;
	}
	
	/**
	 * Sets this policy's required number of special characters.
	 * @param requireNumSpecial number of special characters.
	 */
	public void setRequireNumSpecial(short requireNumSpecial) {
		this.requireNumSpecial = requireNumSpecial;
	}
	
	/**
	 * Gets this policy's number of passwords to remember.
	 * @return number of passwords to remember.
	 */
	public int getRememberNumPasswords() {
		return rememberNumPasswords;
	}
	
	/**
	 * Sets this policy's number of passwords to remember.
	 * @param rememberNumPasswords number of passwords to remember.
	 */
	public void setRememberNumPasswords(int rememberNumPasswords) {
		this.rememberNumPasswords = rememberNumPasswords;
	}
	
	/**
	 * Is this policy set to expire passwords.
	 * @return true if the policy is set to expire passwords.
	 */
	public boolean isExpirePasswords() {
		return expirePasswords;
	}
	/**
	 * Sets this password policy's password expiration property.
	 * @param expirePasswords expire passwords.
	 */
	public void setExpirePasswords(boolean expirePasswords) {
		this.expirePasswords = expirePasswords;
	}
	
	/**
	 * Gets this password policy's expiration time.
	 * @return number of seconds till expiration.
	 */
	public int getExpireSeconds() {
		return expireSeconds;
	}
	
	/**
	 * Sets this password policy's expiration time.
	 * @param expireSeconds number of seconds till expiration.
	 */
	public void setExpireSeconds(int expireSeconds) {
		this.expireSeconds = expireSeconds;
	}
	
	/**
	 * Gets this policy's expiration warning time.
	 * @return number of seconds till expiration warning.
	 */
	public int getExpireWarnSeconds() {
		return expireWarnSeconds;
	}
	
	/**
	 * Sets this policy's expiration warning time.
	 * @param expireWarnSeconds number of seconds till expiration warning.
	 */
	public void setExpireWarnSeconds(int expireWarnSeconds) {
		this.expireWarnSeconds = expireWarnSeconds;
	}
	
	/**
	 * Gets this policy's password grace expiration time.
	 * @return number of seconds beyond expiration warning.
	 */
	public int getExpireGraceSeconds() {
		return expireGraceSeconds;
	}
	
	/**
	 * Sets this policy's password grace expiration time.
	 * @param expireGraceSeconds number of seconds beyond expiration warning.
	 */
	public void setExpireGraceSeconds(int expireGraceSeconds) {
		this.expireGraceSeconds = expireGraceSeconds;
	}
	
	/**
	 * Is this policy set to reset passwords through email.
	 * @return true if the policy is set to reset passwords.
	 */
	public boolean isResetThroughEmail() {
		return resetThroughEmail;
	}
	/**
	 * Sets this password policy's password reset through email property.
	 */
	public void setResetThroughEmail(boolean resetThroughEmail) {
		this.resetThroughEmail = resetThroughEmail;
	}
	
	/**
	 * Gets the number of allowed password attempts.
	 * @return pass attempts. 
	 */
	public int getAllowAttempts() {
		return allowAttempts;
	}
	
	/**
	 * Sets the number of allowed password attempts.
	 * @param allowAttempts attempts.
	 */
	public void setAllowAttempts(int allowAttempts) {
		this.allowAttempts = allowAttempts;
	}
	
}
