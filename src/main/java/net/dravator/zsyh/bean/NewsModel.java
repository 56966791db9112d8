/*
 * Holds one news row; HomeListParse reads home items under key 50001 into it, and
 * BigImgAndTitleFragment names its imgUrl and title fields for its rows.
 */
package net.dravator.zsyh.bean;

/**
 * A news row of a list; its module type picks the screen that opens it.
 */
public class NewsModel {

	private int id;
	private String title;
	private String imgUrl;
	private int moduleType;
	private String addTime;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getModuleType() {
		return moduleType;
	}
}
