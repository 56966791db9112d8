/*
 * Filled by Gson from the pics array of a photo set.
 */
package net.dravator.zssm.entity;

/**
 * A picture of a subject's photo set.
 */
public class SubjectDetailImgEntity {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
