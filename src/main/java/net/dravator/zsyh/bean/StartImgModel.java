/*
 * Holds the start image, its link and its title; only the image has a getter.
 */
package net.dravator.zsyh.bean;

/**
 * The image shown at the start and the page it links to.
 */
public class StartImgModel {

	private String imgUrl;
	private String linkUrl;
	private String title;

	public String getImgUrl() {
		return imgUrl;
	}
}
