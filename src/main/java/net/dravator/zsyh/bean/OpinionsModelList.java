/*
 * Pairs one page of opinion rows with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of answer/getlist: one page of opinions.
 */
public class OpinionsModelList extends StatusModel {

	private List<OpinionModel> data;

	public List<OpinionModel> getData() {
		return data;
	}
}
