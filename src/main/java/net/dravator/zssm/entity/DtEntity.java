/*
 * Filled by JSON parsing; DtAction reads only bill, and a null bill makes the on-air lookup do
 * nothing.
 */
package net.dravator.zssm.entity;

import java.util.List;

/**
 * The live station: its name, its stream and the day's bill.
 */
public class DtEntity {

	private String title;
	private String url;
	private List<DtItemEntity> bill;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public List<DtItemEntity> getBill() {
		return bill;
	}
}
