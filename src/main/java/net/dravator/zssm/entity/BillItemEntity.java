/*
 * Plain Serializable holder of three strings, shown as rows by MovieProgramAdapter.
 */
package net.dravator.zssm.entity;

import java.io.Serializable;

/**
 * One showing of a film's schedule: its time, price and kind.
 */
public class BillItemEntity implements Serializable {

	private String time;
	private String money;
	private String type;
}
