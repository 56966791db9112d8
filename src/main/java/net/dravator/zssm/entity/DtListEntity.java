/*
 * Wraps the station in data beside the inherited status fields.
 */
package net.dravator.zssm.entity;

/**
 * The answer of live/livebill: the station and its bill.
 */
public class DtListEntity extends StatusEntity {

	private DtEntity data;

	public DtEntity getData() {
		return data;
	}
}
