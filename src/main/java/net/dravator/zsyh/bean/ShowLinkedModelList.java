/*
 * Pairs a list of columns with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of General/GetShowByKey and of the child column lists: columns.
 */
public class ShowLinkedModelList extends StatusModel {

	private List<ShowLinkedModel> data;

	public List<ShowLinkedModel> getData() {
		return data;
	}
}
