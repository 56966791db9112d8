/*
 * Mirrors one row of the collection table in CollectionNewsAction, which copies every field into a
 * column of the same name.
 */
package net.dravator.zssm.entity;

/**
 * An item collected on the device: its id and type, title, up to three pictures and the day.
 */
public class CollectionNewsEntity {

	/**
	 * Together with newsType the row's primary key: the same id under two types is two separate
	 * items.
	 */
	private String newsId;
	private String title;
	private String newsType;
	/**
	 * Up to three picture URLs; any of them may be null and is then stored as null.
	 */
	private String imageUrlOne;
	private String imageUrlTwo;
	private String imageUrlThree;
	/**
	 * Stored as given, as text; nothing here parses it.
	 */
	private String date;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getImageUrlOne() {
		return imageUrlOne;
	}

	public void setImageUrlOne(String imageUrlOne) {
		this.imageUrlOne = imageUrlOne;
	}

	public String getImageUrlTwo() {
		return imageUrlTwo;
	}

	public void setImageUrlTwo(String imageUrlTwo) {
		this.imageUrlTwo = imageUrlTwo;
	}

	public String getImageUrlThree() {
		return imageUrlThree;
	}

	public void setImageUrlThree(String imageUrlThree) {
		this.imageUrlThree = imageUrlThree;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
