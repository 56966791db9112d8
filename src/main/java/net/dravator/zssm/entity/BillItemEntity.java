package net.dravator.zssm.entity;

/**
 * One showing of a film's schedule: its time, price and kind.
 */
public class BillItemEntity {

	private String time;
	private String money;
	private String type;
}
