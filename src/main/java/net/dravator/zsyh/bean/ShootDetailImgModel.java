/*
 * Holds one picture row of a photo set answer; its id and text have no getters.
 */
package net.dravator.zsyh.bean;

/**
 * A picture of a photo set, with the set's comment count.
 */
public class ShootDetailImgModel {

	private int id;
	private String imgUrl;
	private String content;
	private int count;

	public String getImgUrl() {
		return imgUrl;
	}

	public int getCount() {
		return count;
	}
}
