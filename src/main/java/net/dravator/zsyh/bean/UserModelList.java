/*
 * Pairs the logged-in user with the inherited status and message.
 */
package net.dravator.zsyh.bean;

/**
 * The answer of user/Login: the user logged in.
 */
public class UserModelList extends StatusModel {

	private UserModel data;

	public UserModel getData() {
		return data;
	}
}
