/*
 * Holds the upload server's host, port, login and target path; only the host has a getter.
 */
package net.dravator.zsyh.bean;

/**
 * The picture server a photo set's pictures are uploaded to.
 */
public class FtpUploadInfo {

	private String host;
	private int port;
	private String userName;
	private String password;
	private String path;

	public String getHost() {
		return host;
	}
}
