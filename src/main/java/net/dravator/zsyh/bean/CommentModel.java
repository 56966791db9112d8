/*
 * Holds one comment as read from an answer; only the commenter's name and the text have getters.
 */
package net.dravator.zsyh.bean;

/**
 * A comment on a news item or a photo set.
 */
public class CommentModel {

	private int id;
	private String userName;
	private String content;
	private String addTime;

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}
}
