/*
 * Wraps the private settings preferences file; getInstance builds a new wrapper on each call, but
 * every wrapper reads the same file.
 */
package net.dravator.temp.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings kept on the device, by key.
 */
public class SharedPreferencesBase {

	static final String NAME = "settings";
	private final SharedPreferences preferences;

	private SharedPreferencesBase(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static SharedPreferencesBase getInstance(Context context) {
		// The application context is used, so the wrapper holds no activity.
		return new SharedPreferencesBase(context.getApplicationContext());
	}

	public String getStrParams(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public long getLongParams(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	/**
	 * The value is unboxed, so it must not be null; commit writes the change before returning.
	 */
	public void saveParams(String key, Long value) {
		preferences.edit().putLong(key, value).commit();
	}
}
