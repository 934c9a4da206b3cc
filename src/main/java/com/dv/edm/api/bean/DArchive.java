/*
 * Serializable data bean describing an archive. It holds identity, flags for text search, legal
 * hold, record management and hidden menus or tabs, three access groups, linked processes, default
 * record category and group, the owning account and optional master and detail archives. Apart
 * from loadForm, which parses a file into a form definition, every method is an accessor that
 * stores or returns the value as given. Several boolean properties have both an isX and a getX
 * accessor reading the same field, so either naming convention gives the same state.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;
import com.dv.edm.api.bean.form.DFormDefinition;
import com.dv.edm.api.bean.form.DFormLoader;
import com.dv.edm.api.bean.form.ParseException;

@ApiBean
@InterfaceGuid (guid = "f7c7fd6d-54f7-4f81-8159-8539b4df6d05")
@ClassGuid (guid = "c9d49c8d-85c1-4c3a-8a81-68ef7dc9f94d")
public class DArchive implements java.io.Serializable {
	// Serialization compatibility value; changing it breaks reading of archives serialized with
	// the current value.
	static final long serialVersionUID = -7699244662637589863L;
	@ApiBeanAttribute
	private long id;
	// Like linkedProcess, the record defaults, processes, master and detail links, formDefinition
	// and account, this field has no ApiBeanAttribute tag.
	private String storePath;
	@ApiBeanAttribute
	private String name;
	@ApiBeanAttribute
	private boolean deleted;
	@ApiBeanAttribute
	private boolean textSearch;
	
	private DProcess linkedProcess;
	private DRecordCategory defaultRecordCategory;
	private DRecordGroup defaultRecordGroup;
	
	@ApiBeanAttribute
	private boolean legalHold;
	@ApiBeanAttribute
	private boolean markAllRecordsFinal;
	@ApiBeanAttribute
	private boolean recordManagement = false;
	
	// Starts as an empty array rather than null, so reading it before setProcesses yields length
	// 0; the setter stores whatever array, or null, it is given.
	private DProcess[] processes = new DProcess[]{};
	
	@ApiBeanAttribute
	private boolean hasFormDefinition;
	
	@ApiBeanAttribute
	private boolean temporaryArchive;
	
	// Boxed and preset to 0, so it stays non-null until a caller stores null explicitly.
	@ApiBeanAttribute
	private Integer formCreatorApp = 0;
	
	@ApiBeanAttribute
	private char type;
	
	@ApiBeanAttribute
	private DGroup viewerGroup;
	
	@ApiBeanAttribute
	private DGroup editorGroup;
	
	@ApiBeanAttribute
	private DGroup supervisorGroup;
	
	@ApiBeanAttribute
	private boolean allowObjects = true;
	
	// Plain references to other DArchive instances; setting one side does not set the reverse link
	// on the other archive.
	private DArchive masterArchive;
	private DArchive detailArchive;
	
	@ApiBeanAttribute
	private boolean hideSearchMenu = false;
	
	@ApiBeanAttribute
	private boolean hideUploadMenu = false;
	
	@ApiBeanAttribute
	private boolean hideDataOnlyTab = false;
	
	@ApiBeanAttribute
	private boolean hideScanTab = false;
	
	@ApiBeanAttribute
	private boolean hideImportTab = false;
	
	@ApiBeanAttribute
	private boolean hideBrowseTab = false;
	
	// Kept separately from hasFormDefinition: neither setFormDefinition nor loadForm changes that
	// flag, so callers must keep the two in step themselves.
	private DFormDefinition formDefinition;
	
	private DAccount account;
	
	// Leaves id at 0 and every other field at its declared default.
	public DArchive() {
		
	}
	// Sets only the id; all other fields keep their declared defaults.
	public DArchive (long id) {
		this.id = id;
	}
	public String getStorePath() {
		return storePath;
	}
	public void setStorePath (String storePath) {
		this.storePath = storePath;
	}
	// Passes the archive's current id to the parser, so setId must come first for the intended id
	// to be used; if parsing throws ParseException the setter is never reached and the previous
	// form definition stays.
	public void loadForm (String filePath) throws ParseException {
		setFormDefinition (DFormLoader.parseXmlFile (filePath, id));
	}
	public DFormDefinition getFormDefinition() {
		return formDefinition;
	}
	public void setFormDefinition(DFormDefinition formDefinition) {
		this.formDefinition = formDefinition;
	}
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
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	public boolean isTextSearch() {
		return textSearch;
	}
	public void setTextSearch(boolean textSearch) {
		this.textSearch = textSearch;
	}
	public DProcess getLinkedProcess() {
		return linkedProcess;
	}
	public void setLinkedProcess(DProcess linkedProcess) {
		this.linkedProcess = linkedProcess;
	}
	public DRecordCategory getDefaultRecordCategory() {
		return defaultRecordCategory;
	}
	public void setDefaultRecordCategory(DRecordCategory defaultRecordCategory) {
		this.defaultRecordCategory = defaultRecordCategory;
	}
	public boolean isLegalHold() {
		return legalHold;
	}
	public void setLegalHold(boolean legalHold) {
		this.legalHold = legalHold;
	}
	public boolean isMarkAllRecordsFinal() {
		return markAllRecordsFinal;
	}
	public void setMarkAllRecordsFinal(boolean markAllRecordsFinal) {
		this.markAllRecordsFinal = markAllRecordsFinal;
	}
	// Delegates to isRecordManagement, so both accessors always return the same stored value.
	public boolean getRecordManagement() {
		return isRecordManagement();
	}
	public void setRecordManagement(boolean recordManagement) {
		this.recordManagement = recordManagement;
	}
	public DAccount getAccount() {
		return account;
	}
	public void setAccount(DAccount account) {
		this.account = account;
	}
	public DRecordGroup getDefaultRecordGroup() {
		return defaultRecordGroup;
	}
	public void setDefaultRecordGroup(DRecordGroup defaultRecordGroup) {
		this.defaultRecordGroup = defaultRecordGroup;
	}
	public boolean isHasFormDefinition() {
		return hasFormDefinition;
	}
	public void setHasFormDefinition(boolean hasFormDefinition) {
		this.hasFormDefinition = hasFormDefinition;
	}
	public Integer getFormCreatorApp() {
		return formCreatorApp;
	}
	public void setFormCreatorApp(Integer formCreatorApp) {
		this.formCreatorApp = formCreatorApp;
	}
	public DGroup getViewerGroup() {
		return viewerGroup;
	}
	public void setViewerGroup(DGroup viewerGroup) {
		this.viewerGroup = viewerGroup;
	}
	public DGroup getEditorGroup() {
		return editorGroup;
	}
	public void setEditorGroup(DGroup editorGroup) {
		this.editorGroup = editorGroup;
	}
	public DGroup getSupervisorGroup() {
		return supervisorGroup;
	}
	public void setSupervisorGroup(DGroup supervisorGroup) {
		this.supervisorGroup = supervisorGroup;
	}
	// Delegates to isTemporaryArchive, giving the same value under the get-style name.
	public boolean getTemporaryArchive() {
		return isTemporaryArchive();
	}
	public void setTemporaryArchive(boolean temporaryArchive) {
		this.temporaryArchive = temporaryArchive;
	}
	public DProcess[] getProcesses() {
		return processes;
	}
	public void setProcesses(DProcess[] processes) {
		this.processes = processes;
	}
	public boolean isRecordManagement() {
		return recordManagement;
	}
	public boolean isTemporaryArchive() {
		return temporaryArchive;
	}
	public char getType() {
		return type;
	}
	public void setType(char type) {
		this.type = type;
	}
	public DArchive getMasterArchive() {
		return masterArchive;
	}
	public void setMasterArchive(DArchive masterArchive) {
		this.masterArchive = masterArchive;
	}
	public DArchive getDetailArchive() {
		return detailArchive;
	}
	public void setDetailArchive(DArchive detailArchive) {
		this.detailArchive = detailArchive;
	}
	public boolean isAllowObjects() {
		return allowObjects;
	}
	public void setAllowObjects(boolean allowObjects) {
		this.allowObjects = allowObjects;
	}
	
	// Same result as isHideSearchMenu; each hide flag below has such an is/get pair reading one
	// field.
	public boolean getHideSearchMenu () {
		return this.hideSearchMenu;
	}
	public boolean isHideSearchMenu() {
		return hideSearchMenu;
	}
	public void setHideSearchMenu(boolean hideSearchMenu) {
		this.hideSearchMenu = hideSearchMenu;
	}
	public boolean getHideUploadMenu () {
		return this.hideUploadMenu;
	}
	public boolean isHideUploadMenu() {
		return hideUploadMenu;
	}
	public void setHideUploadMenu(boolean hideUploadMenu) {
		this.hideUploadMenu = hideUploadMenu;
	}
	public boolean isHideDataOnlyTab() {
		return hideDataOnlyTab;
	}
	public boolean getHideDataOnlyTab () {
		return this.hideDataOnlyTab;
	}
	public void setHideDataOnlyTab(boolean hideDataOnlyTab) {
		this.hideDataOnlyTab = hideDataOnlyTab;
	}
	public boolean isHideScanTab() {
		return hideScanTab;
	}
	public boolean getHideScanTab () {
		return this.hideScanTab;
	}
	public void setHideScanTab(boolean hideScanTab) {
		this.hideScanTab = hideScanTab;
	}
	public boolean isHideImportTab() {
		return hideImportTab;
	}
	public boolean getHideImportTab () {
		return this.hideImportTab;
	}
	public void setHideImportTab(boolean hideImportTab) {
		this.hideImportTab = hideImportTab;
	}
	public boolean isHideBrowseTab() {
		return hideBrowseTab;
	}
	public boolean getHideBrowseTab () {
		return this.hideBrowseTab;
	}
	public void setHideBrowseTab(boolean hideBrowseTab) {
		this.hideBrowseTab = hideBrowseTab;
	}
	
}
