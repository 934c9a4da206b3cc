/*
 * Serializable data bean for an account, made of private fields with plain getters and setters
 * that store and return values as given, null included, with no checks. Only some fields carry
 * ApiBeanAttribute. The deleted and enabled flags, disable message, modules, both groups and the
 * primary administrator are left untagged, so code that picks fields by that annotation sees only
 * the tagged subset. The bean refers to other beans directly: password and security policies, two
 * groups, a user and a set of module links. It holds no logic of its own.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

@ApiBean
@ClassGuid (guid = "349686db-0698-4e57-8e25-012ff8c8392f")
@InterfaceGuid (guid = "ba29af7d-915a-44e6-91de-d72ed77622fc")
public class DAccount implements java.io.Serializable {
	// Fixed value used by Java serialization to match stream and class; changing it makes
	// previously serialized accounts fail to deserialize.
	static final long serialVersionUID = 3504604063146790964L;
	@ApiBeanAttribute
	private long id;
	@ApiBeanAttribute
	private String guid;
	@ApiBeanAttribute
	private String name;
	private boolean deleted;
	@ApiBeanAttribute
	private DPasswordPolicy defaultPasswordPolicy;
	@ApiBeanAttribute
	private String timeZone;
	@ApiBeanAttribute
	private DSecurityPolicy defaultSecurityPolicy;
	// The setter stores the given Set reference and the getter returns it directly, so changes a
	// caller makes to the returned set change this account's modules.
	private java.util.Set <DAccountToModule> modules;
	@ApiBeanAttribute
	private int billingStatus;
	private boolean enabled;
	private String disableMessage;
	private DGroup adminGroup;
	private DGroup usersGroup;
	private DUser primaryAccountAdministrator;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public void setDeleted(boolean val) {
		deleted = val;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public String getDisableMessage() {
		return disableMessage;
	}
	public void setDisableMessage(String disableMessage) {
		this.disableMessage = disableMessage;
	}
	public DGroup getAdminGroup() {
		return adminGroup;
	}
	public void setAdminGroup(DGroup adminGroup) {
		this.adminGroup = adminGroup;
	}
	public DGroup getUsersGroup() {
		return usersGroup;
	}
	public void setUsersGroup(DGroup usersGroup) {
		this.usersGroup = usersGroup;
	}
	public DUser getPrimaryAccountAdministrator() {
		return primaryAccountAdministrator;
	}
	public void setPrimaryAccountAdministrator(DUser primaryAccountAdministrator) {
		this.primaryAccountAdministrator = primaryAccountAdministrator;
	}
	public DPasswordPolicy getDefaultPasswordPolicy() {
		return defaultPasswordPolicy;
	}
	public void setDefaultPasswordPolicy(DPasswordPolicy defaultPasswordPolicy) {
		this.defaultPasswordPolicy = defaultPasswordPolicy;
	}
	public String getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
	public DSecurityPolicy getDefaultSecurityPolicy() {
		return defaultSecurityPolicy;
	}
	public void setDefaultSecurityPolicy(DSecurityPolicy defaultSecurityPolicy) {
		this.defaultSecurityPolicy = defaultSecurityPolicy;
	}
	public java.util.Set<DAccountToModule> getModules() {
		return modules;
	}
	public void setModules(java.util.Set<DAccountToModule> modules) {
		this.modules = modules;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public int getBillingStatus() {
		return billingStatus;
	}
	public void setBillingStatus(int billingStatus) {
		this.billingStatus = billingStatus;
	}
	
}
