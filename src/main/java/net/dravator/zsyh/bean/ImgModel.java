/*
 * Holds a photo set row; BigImgNoTitleFragment names imgUrl and count as strings for its rows, so
 * a rename here must be made there too.
 */
package net.dravator.zsyh.bean;

/**
 * A photo set row of the image list.
 */
public class ImgModel {

	private int id;
	private String title;
	private String imgUrl;
	private int count;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
