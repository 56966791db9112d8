/*
 * Pairs one opinion and its reply with the inherited status and message.
 */
package net.dravator.zsyh.bean;

/**
 * The answer of answer/getdetail: an opinion with its reply.
 */
public class OpinionsReplyModel extends StatusModel {

	private OpinionReply data;

	public OpinionReply getData() {
		return data;
	}
}
