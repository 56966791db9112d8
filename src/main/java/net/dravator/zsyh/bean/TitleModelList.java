/*
 * Pairs the columns open for upload with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of the upload column list: the columns a photo set may be sent to.
 */
public class TitleModelList extends StatusModel {

	private List<TitickModle> data;

	public List<TitickModle> getData() {
		return data;
	}
}
