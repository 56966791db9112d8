/*
 * Removes stored user fields one key at a time from the same settings file that
 * SharedPreferencesBase reads, so its getters no longer find them.
 */
package net.dravator.temp.file;

import android.content.Context;

/**
 * The logged-in user's details kept on the device, in the app's settings.
 */
public class SharedPreferencesDao {

	private static void remove(Context context, String key) {
		// Each removal commits on its own, so clearing all five fields writes the file five times.
		context.getSharedPreferences(SharedPreferencesBase.NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	public static void removeUserName(Context context) {
		remove(context, "userName");
	}

	public static void removeUserId(Context context) {
		remove(context, "userId");
	}

	public static void removeUserEmail(Context context) {
		remove(context, "userEmail");
	}

	public static void removeUserPhone(Context context) {
		remove(context, "userPhone");
	}

	public static void removeUserLevel(Context context) {
		remove(context, "userLevel");
	}
}
