/*
 * Holds one video row; HomeListParse reads home items under key 50002 into it.
 */
package net.dravator.zsyh.bean;

/**
 * A video row of a list.
 */
public class VideoModel {

	private int id;
	private String title;
	private String imgUrl;
	private String videoUrl;

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
}
