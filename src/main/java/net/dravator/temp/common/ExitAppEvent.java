/*
 * Keeps the time of the last back press in one static field; exit returns true only for a press
 * less than 2000 ms after the one before.
 */
package net.dravator.temp.common;

import android.os.SystemClock;
import android.widget.Toast;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;

/**
 * Back twice within two seconds leaves the app; the first back asks for the second.
 */
public class ExitAppEvent {

	private static long lastBack = -1;

	public static boolean exit() {
		long now = SystemClock.uptimeMillis();
		// Example: a press at 10000 stores that time and shows the toast. One at 11500 comes 1500
		// ms later, so exit returns true and the time is reset, making the next press a first one
		// again.
		if (lastBack >= 0 && now - lastBack < 2000) {
			lastBack = -1;
			return true;
		}
		lastBack = now;
		Toast.makeText(UIApplication.application, R.string.exit_again, Toast.LENGTH_SHORT).show();
		return false;
	}
}
