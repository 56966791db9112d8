/*
 * Holds one opinion row as read from an answer, with getters for its id and text.
 */
package net.dravator.zsyh.bean;

/**
 * An opinion sent to the government, as a list row.
 */
public class OpinionModel {

	private int id;
	private String userName;
	private String content;
	private String addTime;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}
}
