/*
 * Unlike the other answers it does not extend StatusModel, so it declares its own status string
 * and carries no message.
 */
package net.dravator.zsyh.bean;

import java.util.ArrayList;

/**
 * The answer of hotline/getlist: a status and one page of hotlines.
 */
public class HotLineModelList {

	private String status;
	private ArrayList<HotLineModel> data;

	public String getStatus() {
		return status;
	}

	public ArrayList<HotLineModel> getData() {
		return data;
	}
}
