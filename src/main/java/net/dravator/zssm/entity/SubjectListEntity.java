/*
 * Filled by Gson from SubjectAction's list answer; its id is a string, as subjectListLaucher takes
 * it.
 */
package net.dravator.zssm.entity;

/**
 * A subject of the subject list: its title and picture.
 */
public class SubjectListEntity {

	private String id;
	private String title;
	private String imgUrl;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
