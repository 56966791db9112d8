/*
 * Holds one article; NewsDetailActivity shows its title and content and passes imgUrl to
 * ImageLoaderUtil.displayBig.
 */
package net.dravator.zsyh.bean;

/**
 * An article: its text, its picture and the short address it is shared under.
 */
public class NewsDetailModel {

	private int id;
	private String title;
	private String content;
	private String imgUrl;
	private String shortUrl;
	private String addTime;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Title, image and short address are the only fields code can change after reading; id and
	 * content stay as read.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}
}
