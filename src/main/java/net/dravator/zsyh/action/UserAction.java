/*
 * Posts the user's id and new name to the EditName path and parses the answer as a StatusModel;
 * only a status that HttpRequestHelper.success accepts counts.
 */
package net.dravator.zsyh.action;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.StatusModel;
import net.dravator.zsyh.bean.UserModel;
import net.dravator.zsyh.data.GsonTools;
import net.dravator.zsyh.data.HttpPostHeader;
import net.dravator.zsyh.data.HttpRequestHelper;

import org.apache.http.message.BasicNameValuePair;

/**
 * Changes the nickname of the logged-in user on the server and in the app; the result is whether it
 * was changed.
 */
public class UserAction extends BaseAction {

	private String name;

	public UserAction(Context context) {
		super(context);
	}

	public void updateNickName(String name) {
		this.name = name;
		execute(true);
	}

	@Override
	protected Object doInBackground(int pageNo) {
		UserModel user = UIApplication.application.getUserModel();
		// No logged-in user: false, without any request.
		if (user == null) {
			return false;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userId", user.getId() + ""));
		params.add(new BasicNameValuePair("name", name));
		StatusModel status = GsonTools.getObject(HttpPostHeader.getInstance().doPost(params,
				"http://api.newsapp.example:88/user/EditName"), StatusModel.class);
		// An unreadable answer or a rejected status leaves the local name untouched.
		if (status == null || !HttpRequestHelper.success(status.getStatus())) {
			return false;
		}
		// The shared user changes only after the server accepts, and this runs on the worker
		// thread.
		user.setName(name);
		return true;
	}
}
