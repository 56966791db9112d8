/*
 * Holds the newest version's code, name, download url and notes; it has getters only.
 */
package net.dravator.zsyh.update;

/**
 * The newest version of the app and where to get it.
 */
public class UpdateApkVerinfo {

	private int verCode;
	private String verName;
	private String url;
	private String content;

	public String getVerName() {
		return verName;
	}

	public int getVerCode() {
		return verCode;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}
}
