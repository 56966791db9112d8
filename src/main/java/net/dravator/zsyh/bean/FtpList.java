/*
 * Pairs the upload server's details with the status and message inherited from StatusModel.
 */
package net.dravator.zsyh.bean;

/**
 * The answer of general/GetPicServer: where pictures are uploaded.
 */
public class FtpList extends StatusModel {

	private FtpUploadInfo data;

	public FtpUploadInfo getData() {
		return data;
	}
}
