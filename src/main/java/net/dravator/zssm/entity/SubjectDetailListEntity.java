/*
 * Built by SubjectAction from each element of the data array; pics holds the set's pictures in the
 * order sent.
 */
package net.dravator.zssm.entity;

import java.util.ArrayList;

/**
 * A photo set of a subject: its id, title and pictures.
 */
public class SubjectDetailListEntity {

	private int id;
	private String title;
	private ArrayList<SubjectDetailImgEntity> pics;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<SubjectDetailImgEntity> getPics() {
		return pics;
	}
}
