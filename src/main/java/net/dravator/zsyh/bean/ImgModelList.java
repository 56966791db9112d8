/*
 * Pairs one page of photo set rows with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of the image list: one page of photo sets.
 */
public class ImgModelList extends StatusModel {

	private List<ImgModel> data;

	public List<ImgModel> getData() {
		return data;
	}
}
