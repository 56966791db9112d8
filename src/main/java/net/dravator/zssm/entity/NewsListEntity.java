/*
 * NewsAction returns data only when status equals "2002"; otherwise the page counts as failed.
 */
package net.dravator.zssm.entity;

import java.util.ArrayList;

/**
 * The answer of a news list: a status and one page of entries.
 */
public class NewsListEntity {

	private String status;
	private ArrayList<NewsEntity> data;

	public String getStatus() {
		return status;
	}

	public ArrayList<NewsEntity> getData() {
		return data;
	}
}
