/*
 * Plain values that UITitleBar.addRadion reads to build one button.
 */
package net.dravator.zsyh.view;

/**
 * One item of a UITitleBar: its text, its text size and its backgrounds when not selected and
 * when selected.
 */
public class RadioEntity {

	/**
	 * A drawable resource id, as is selectbg; UITitleBar uses selectbg for the checked state.
	 */
	private int defaultbg;
	private int selectbg;
	private String itemTxt;
	/**
	 * Applied in sp.
	 */
	private int textSize;

	public int getDefaultbg() {
		return defaultbg;
	}

	public void setDefaultbg(int defaultbg) {
		this.defaultbg = defaultbg;
	}

	public int getSelectbg() {
		return selectbg;
	}

	public void setSelectbg(int selectbg) {
		this.selectbg = selectbg;
	}

	public String getItemTxt() {
		return itemTxt;
	}

	public void setItemTxt(String itemTxt) {
		this.itemTxt = itemTxt;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
}
