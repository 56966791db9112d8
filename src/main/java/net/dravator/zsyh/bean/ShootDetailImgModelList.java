/*
 * Pairs the pictures of one photo set with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

import java.util.List;

/**
 * The answer of atlas/GetPicList: the pictures of a photo set.
 */
public class ShootDetailImgModelList extends StatusModel {

	private List<ShootDetailImgModel> data;

	public List<ShootDetailImgModel> getData() {
		return data;
	}
}
