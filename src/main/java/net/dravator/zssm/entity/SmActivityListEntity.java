/*
 * Same shape as NewsListEntity but typed to SmActivityEntity, so Gson builds topic objects for
 * SmActivityAction.
 */
package net.dravator.zssm.entity;

import java.util.ArrayList;

/**
 * The answer of the topic list: a status and one page of topics.
 */
public class SmActivityListEntity {

	private String status;
	private ArrayList<SmActivityEntity> data;

	public String getStatus() {
		return status;
	}

	public ArrayList<SmActivityEntity> getData() {
		return data;
	}
}
