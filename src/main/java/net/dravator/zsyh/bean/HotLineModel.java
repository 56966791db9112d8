/*
 * Holds one hotline row as read from an answer: its id, the title shown and the number.
 */
package net.dravator.zsyh.bean;

/**
 * One hotline: who answers it and its number.
 */
public class HotLineModel {

	private int id;
	private String title;
	private String phone;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPhone() {
		return phone;
	}
}
