/*
 * Base of most answer beans, which add their own data field to this status and message.
 */
package net.dravator.zsyh.bean;

/**
 * The status and message every answer of the news API carries; "2002" is success.
 */
public class StatusModel {

	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
