/*
 * Hides the soft keyboard of a window through the system input method service. It has one shared
 * instance, created when the class loads. The token passed in must belong to the window the
 * keyboard is attached to.
 */
package net.dravator.zsyh.common;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class KeyboardManager {

	private static final KeyboardManager instance = new KeyboardManager();

	public static KeyboardManager getInstance() {
		return instance;
	}

	public void hidenSoftKeyboard(Context context, IBinder windowToken) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(windowToken, 0);
	}
}
