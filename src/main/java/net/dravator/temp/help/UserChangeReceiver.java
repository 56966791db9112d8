/*
 * Forwards every broadcast it receives to one listener. With none set the broadcast is ignored,
 * and setting another listener replaces the first.
 */
package net.dravator.temp.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that the user changed (logged in or out) and tells its listener.
 */
public class UserChangeReceiver extends BroadcastReceiver {

	public interface UserChangeListener {
		void change();
	}

	private UserChangeListener userChangeListener;

	public void setUserChangeListener(UserChangeListener userChangeListener) {
		this.userChangeListener = userChangeListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (userChangeListener != null) {
			userChangeListener.change();
		}
	}
}
