/*
 * Pairs the one article with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

/**
 * The answer of News/GetNewsDetail: one article.
 */
public class NewsDetailModelList extends StatusModel {

	private NewsDetailModel data;

	public NewsDetailModel getData() {
		return data;
	}
}
