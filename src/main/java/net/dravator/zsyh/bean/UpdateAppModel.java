/*
 * Pairs the newest version's details, an UpdateApkVerinfo, with the inherited status and message.
 */
package net.dravator.zsyh.bean;

import net.dravator.zsyh.update.UpdateApkVerinfo;

/**
 * The answer of general/GetVerInfo: the newest version (status 4001 or 4002).
 */
public class UpdateAppModel extends StatusModel {

	private UpdateApkVerinfo data;

	public UpdateApkVerinfo getData() {
		return data;
	}
}
