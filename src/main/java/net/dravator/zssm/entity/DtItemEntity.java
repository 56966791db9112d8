/*
 * Times must be zero-padded, since DtAction compares them as strings and splits them on the colon.
 */
package net.dravator.zssm.entity;

/**
 * A programme of the live bill; times as "HH:mm".
 */
public class DtItemEntity {

	private String startTime;
	private String endTime;
	private String title;

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getTitle() {
		return title;
	}
}
