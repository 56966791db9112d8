/*
 * Shows in the right menu either the logged-in user's name or the login prompt, read from the
 * application's user model each time setUserName runs.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.UserModel;

/**
 * The right menu: the logged-in user's name, or the login prompt.
 */
public class RightMenuFragment extends Fragment {

	private TextView tvUserLogin;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.right_menu_layout, container, false);
		tvUserLogin = (TextView) view.findViewById(R.id.tvUserLogin);
		setUserName();
		return view;
	}

	/**
	 * Needs onCreateView to have run, since it writes to tvUserLogin; a null user model means
	 * nobody is logged in.
	 */
	public void setUserName() {
		UserModel user = UIApplication.application.getUserModel();
		if (user != null) {
			tvUserLogin.setText(user.getName());
		} else {
			tvUserLogin.setText(R.string.user_login);
		}
	}

	/**
	 * Refreshes the menu after a login or logout by reading the user model again.
	 */
	public void changeRightMenu() {
		setUserName();
	}
}
