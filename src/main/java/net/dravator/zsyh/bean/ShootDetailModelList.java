/*
 * Pairs the photo set list with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of atlas/GetAtlasDetail: the photo set, as a list of one.
 */
public class ShootDetailModelList extends StatusModel {

	private List<ShootDetailModle> data;

	public List<ShootDetailModle> getData() {
		return data;
	}
}
