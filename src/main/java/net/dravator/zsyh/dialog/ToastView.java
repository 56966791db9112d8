/*
 * Shows a short toast of a string resource on the application context, which
 * UIApplication.onCreate must already have set.
 */
package net.dravator.zsyh.dialog;

import android.widget.Toast;

import net.dravator.zsyh.application.UIApplication;

/**
 * Short notices at the bottom of the screen.
 */
public class ToastView {

	public static void showToast(int resId) {
		Toast.makeText(UIApplication.application, resId, Toast.LENGTH_SHORT).show();
	}
}
