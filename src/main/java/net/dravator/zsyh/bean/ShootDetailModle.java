/*
 * Holds a photo set's id, title, text, sender and time; only the title has a getter.
 */
package net.dravator.zsyh.bean;

/**
 * A photo set: its title, text and who sent it.
 */
public class ShootDetailModle {

	private int id;
	private String title;
	private String content;
	private String userName;
	private String addTime;

	public String getTitle() {
		return title;
	}
}
