/*
 * Pairs the start image with the inherited status and message.
 */
package net.dravator.zsyh.bean;

/**
 * The answer of general/GetSplash: the start image.
 */
public class StartImgModeList extends StatusModel {

	private StartImgModel data;

	public StartImgModel getData() {
		return data;
	}
}
