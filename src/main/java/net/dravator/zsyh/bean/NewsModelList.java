/*
 * Pairs one page of news rows with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of the news lists: one page of news.
 */
public class NewsModelList extends StatusModel {

	private List<NewsModel> data;

	public List<NewsModel> getData() {
		return data;
	}
}
