/*
 * Holds an opinion with its reply, the replying department and time; only the reply has a getter.
 */
package net.dravator.zsyh.bean;

/**
 * An opinion with the reply it got.
 */
public class OpinionReply {

	private int id;
	private String content;
	private String reply;
	private String replyDept;
	private String replyTime;

	public String getReply() {
		return reply;
	}
}
