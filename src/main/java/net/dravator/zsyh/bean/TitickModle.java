/*
 * Holds a column's id and title; only the title has a getter.
 */
package net.dravator.zsyh.bean;

/**
 * A column a photo set may be uploaded to.
 */
public class TitickModle {

	private int id;
	private String title;

	public String getTitle() {
		return title;
	}
}
