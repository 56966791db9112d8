/*
 * Pairs one page of comments with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of the comment list: one page of comments.
 */
public class CommentModelList extends StatusModel {

	private List<CommentModel> data;

	public List<CommentModel> getData() {
		return data;
	}
}
