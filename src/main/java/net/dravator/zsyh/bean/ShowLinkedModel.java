/*
 * Holds one column or linked item; HomeListParse builds it for home rows under keys 50003 and
 * 50004, and being Serializable it can travel as a Bundle or Intent extra.
 */
package net.dravator.zsyh.bean;

import java.io.Serializable;

/**
 * A column (or a linked item): what it shows, the module type that opens it and the data it links to.
 */
public class ShowLinkedModel implements Serializable {

	/**
	 * Fixed, so a serialized copy still matches the class as long as later changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String imgUrl;
	private int linkedDataId;
	/**
	 * A string here, unlike NewsModel's int moduleType, so code that compares module types must
	 * compare strings for columns.
	 */
	private String showModuleType;
	private int isOutLink;
	private String outLink;
	private int vip;
	private int isDefault;
	private long updateTime;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getLinkedDataId() {
		return linkedDataId;
	}

	public String getShowModuleType() {
		return showModuleType;
	}

	public int getIsOutLink() {
		return isOutLink;
	}

	public String getOutLink() {
		return outLink;
	}

	public int getVip() {
		return vip;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public long getUpdateTime() {
		return updateTime;
	}
}
