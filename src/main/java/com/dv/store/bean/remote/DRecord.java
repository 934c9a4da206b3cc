/*
 * Serializable data holder for a stored record: a positional value array, creation and
 * modification metadata, retention flags such as legal hold, cut-off and final state, and sets of
 * notes, packages and group links. Every accessor stores or returns the field reference directly,
 * with no copying or validation, so collections and arrays are shared with callers. getHumanName
 * is the only derived value; it picks a display label from the record name, the attached object's
 * current revision, or the id.
 */
package com.dv.store.bean.remote;

import com.dv.edm.api.bean.DPackage;
import com.dv.edm.api.bean.DRecordCategory;
import com.dv.edm.api.bean.DRecordNote;
import com.dv.edm.api.bean.DRecordSeries;
import com.dv.edm.api.bean.DRecordToGroup;
import com.dv.store.util.FavoriteInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class DRecord implements Serializable{
    
	
	/**
	 * Java serialization checks this value against the stream; changing it makes previously
	 * serialized instances fail to deserialize.
	 */
	static final long serialVersionUID = 6509011646015417275L;
	private int id;
	private long storeId;
	public long getStoreId() {
		return storeId;
	}
	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}
	/**
	 * Starts as an empty array rather than null, so getValues is non-null until setValues is
	 * handed null.
	 */
	private Object[] values = new Object[0];
	private DObject object;

	public DRecord(){
	}
	
	/**
	 * Sets only the id; every other field keeps its default.
	 */
	public DRecord(int recordId){
		id = recordId;
	}
	
	/**
	 * Returns the held array itself, so writing into it changes this record.
	 */
	public Object[] getValues(){
		return values;
	}
	public void setValues(Object[] values){
		this.values = values;
	}
	public DObject getObject(){
		return object;
	}
	public void setObject(DObject object){
		this.object = object;
	}
	public int getId(){
		return id;
	}
	public void setId(int id){
		this.id = id;
	}
	private DUser createUser;
	public void setCreateUser(DUser createUser){
		this.createUser = createUser;
	}
	public DUser getCreateUser(){
		return createUser;
	}
	
	private Date createDate;
	public void setCreateDate(Date createDate){
		this.createDate = createDate;
	}
	public Date getCreateDate(){
		return createDate;
	}
	
	private Date modifyDate;
	
	private String createUserFullName;
	public void setCreateUserFullName(String createUserFullName){
		this.createUserFullName = createUserFullName;
	}
	public String getCreateUserFullName(){
		return this.createUserFullName;
	}
	
	@Deprecated
	private int recordGroupId;
	
	private DRecordCategory recordCategory;
	private DRecordSeries recordSeries;
	/**
	 * All status flags start false and change only through their setters; finalDate is not set
	 * when isFinal changes.
	 */
	private boolean legalHold = false;
	private boolean isFinal = false;
	private boolean cutOff = false;
	private Date finalDate;
	
	/**
	 * Collections start as empty HashSets, so elements need consistent equals and hashCode; the
	 * setters replace the set reference rather than copying it.
	 */
	private Set<DRecordNote> notes = new HashSet<DRecordNote>();
	private Set<DPackage> primaryRecordPackages = new HashSet<DPackage>();
	
	private boolean purged = false;
	private String recordName;
	/**
	 * Serializing a record also serializes the record this field refers to.
	 */
	private DRecord masterRecord;

	private int currentRev;

	private Set<DRecordToGroup> recordToGroups = new HashSet<DRecordToGroup>();

	
	/**
	 * hasNotes is stored separately from notes and is not derived from it, so the two can
	 * disagree; favorite and favoriteInfo are likewise independent.
	 */
	private boolean hasNotes;
	private boolean favorite;
	private FavoriteInfo favoriteInfo;
	private boolean deleted;
	

	@Deprecated
	public int getRecordGroupId() {
		return recordGroupId;
	}

	@Deprecated
	public void setRecordGroupId(int recordGroupId) {
		this.recordGroupId = recordGroupId;
	}

	public void setNotes(Set<DRecordNote> notes){
		this.notes = notes;
	}
	
	public Set<DRecordNote> getNotes(){
		return notes;
	}
	
	public Set<DPackage> getPrimaryRecordPackages() {
		return primaryRecordPackages;
	}
	
	public void setPrimaryRecordPackages(Set<DPackage> primaryRecordPackages) {
		this.primaryRecordPackages = primaryRecordPackages;
	}
	
	public DRecordCategory getRecordCategory() {
		return recordCategory;
	}
	
	public void setRecordCategory(DRecordCategory recordCategory) {
		this.recordCategory = recordCategory;
	}
	
	public DRecordSeries getRecordSeries() {
		return recordSeries;
	}
	
	public void setRecordSeries(DRecordSeries recordSeries) {
		this.recordSeries = recordSeries;
	}
	
	public boolean getLegalHold() {
		return legalHold;
	}
	
	public void setLegalHold(boolean legalHold) {
		this.legalHold = legalHold;
	}
	
	public boolean getIsFinal() {
		return isFinal;
	}
	
	public void setIsFinal(boolean isFinal) {
		this.isFinal = isFinal;
	}
	public boolean getCutOff() {
		return cutOff;
	}
	
	public void setCutOff(boolean cutOff) {
		this.cutOff = cutOff;
	}
	
	public Date getFinalDate() {
		return finalDate;
	}
	
	public void setFinalDate(Date finalDate) {
		this.finalDate = finalDate;
	}
	
	public boolean getPurged() {
		return purged;
	}
	
	public void setPurged(boolean purged) {
		this.purged = purged;
	}


    public Date getModifyDate() {
    	return modifyDate;
    }   
    
	public void setModifyDate(Date pModifyDate) {
		modifyDate = pModifyDate;
	}

	
	

	public String getRecordName() {
		return recordName;
	}
	
	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}
	
	public boolean getHasNotes() {
		return hasNotes;
	}
	
	public void setHasNotes(boolean hasNotes) {
		this.hasNotes = hasNotes;
	}
	
	/**
	 * Prefers a non-empty recordName, then the current revision name of the attached object, and
	 * falls back to the id; for example, an empty name, no object and id 42 yield "Record 42".
	 */
	public String getHumanName(){
		if(recordName != null && !recordName.equals("")){
			return getRecordName();
		}else if(getObject() != null){
			return getObject().getCurRevisionObject().getName();
		}else{
			return "Record " + getId();
		}
	}
	
	public DRecord getMasterRecord() {
		return masterRecord;
	}
	
	public void setMasterRecord(DRecord masterRecord) {
		this.masterRecord = masterRecord;
	}

	public int getCurrentRev() {
		return currentRev;
	}
	
	public void setCurrentRev(int newRev) {
		this.currentRev = newRev;
	}
	
	public Set<DRecordToGroup> getRecordToGroups() {
		return recordToGroups;
	}
	public void setRecordToGroups(Set<DRecordToGroup> recordToGroups) {
		this.recordToGroups = recordToGroups;
	}

	public boolean isFavorite() {
		return favorite;
	}
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	public FavoriteInfo getFavoriteInfo() {
		return favoriteInfo;
	}
	public void setFavoriteInfo(FavoriteInfo favoriteInfo) {
		this.favoriteInfo = favoriteInfo;
	}
	
	public boolean getDeleted() {
		return deleted;
	}
	
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	
}
