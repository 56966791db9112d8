/*
 * Fields keep the upper-case JSON names because Gson matches them by field name; renaming one
 * stops it being filled, for SmActivityEntity too.
 */
package net.dravator.zssm.entity;

/**
 * One news entry of the zssm lists, named as the news API sends it.
 */
public class NewsEntity {

	private String NEWS_ID;
	private String NEWS_TITLE;
	private String NEWS_SUBTITLE;
	private String NEWS_MEMO;
	private String HTTPFULLNAME;

	public String getNEWS_ID() {
		return NEWS_ID;
	}

	public String getNEWS_TITLE() {
		return NEWS_TITLE;
	}

	public String getNEWS_SUBTITLE() {
		return NEWS_SUBTITLE;
	}

	public String getNEWS_MEMO() {
		return NEWS_MEMO;
	}

	public String getHTTPFULLNAME() {
		return HTTPFULLNAME;
	}
}
