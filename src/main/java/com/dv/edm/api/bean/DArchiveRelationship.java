/*
 * Holds a serializable pairing of two DArchive references, each with its own String field name,
 * plus a relationship name and an id. Every field carries @ApiBeanAttribute, and the class carries
 * @ApiBean and two GUID annotations; the accessors below only read and write the fields, with no
 * checks.
 */
package com.dv.edm.api.bean;

import com.dv.edm.api.anno.ApiBean;
import com.dv.edm.api.anno.ApiBeanAttribute;
import com.dv.edm.api.anno.ClassGuid;
import com.dv.edm.api.anno.InterfaceGuid;

import java.io.Serializable;

@ApiBean
@InterfaceGuid(guid="D50F696F-65B9-4BD1-BC80-749AE6C0F340")
@ClassGuid(guid="EFBB7962-6476-4AEA-B406-474D85A8D6B1")
public class DArchiveRelationship implements Serializable {

	/**
	 * A boxed Long, so unlike the primitive ids elsewhere in these beans it stays null until setId
	 * is called.
	 */
	@ApiBeanAttribute
	private Long id;
	@ApiBeanAttribute
	private DArchive archive1;
	@ApiBeanAttribute
	private DArchive archive2;
	/**
	 * Only the naming ties archive1Field to archive1; the setters accept any String, including
	 * null.
	 */
	@ApiBeanAttribute
	private String archive1Field;
	@ApiBeanAttribute
	private String archive2Field;
	@ApiBeanAttribute
	private String relationshipName;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public DArchive getArchive1() {
		return archive1;
	}
	public void setArchive1(DArchive archive1) {
		this.archive1 = archive1;
	}
	public DArchive getArchive2() {
		return archive2;
	}
	public void setArchive2(DArchive archive2) {
		this.archive2 = archive2;
	}
	public String getArchive1Field() {
		return archive1Field;
	}
	public void setArchive1Field(String archive1Field) {
		this.archive1Field = archive1Field;
	}
	public String getArchive2Field() {
		return archive2Field;
	}
	public void setArchive2Field(String archive2Field) {
		this.archive2Field = archive2Field;
	}
	public String getRelationshipName() {
		return relationshipName;
	}
	public void setRelationshipName(String relationshipName) {
		this.relationshipName = relationshipName;
	}

}
