/*
 * Keeps the user's picked column ids as one string set under a single key in a private preferences
 * file, reached through one lazily made instance.
 */
package net.dravator.main.help;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dravator.zsyh.application.UIApplication;

/**
 * The ids of the home columns the user picked, kept on the device.
 */
public class ColumnsHelp {

	private static ColumnsHelp instance;

	public static synchronized ColumnsHelp getInstance() {
		if (instance == null) {
			instance = new ColumnsHelp();
		}
		return instance;
	}

	private static SharedPreferences preferences() {
		return UIApplication.getInstance().getSharedPreferences("columns", Context.MODE_PRIVATE);
	}

	/**
	 * A file without the key yields an empty set, so then no id counts as picked.
	 */
	public boolean contains(String id) {
		return preferences().getStringSet("picked", new HashSet<String>()).contains(id);
	}

	public void setColumns(List<String> ids) {
		// The list is turned into a set, so duplicates collapse and order is not kept; the new set
		// replaces the stored one.
		Set<String> picked = new HashSet<String>(ids);
		preferences().edit().putStringSet("picked", picked).commit();
	}
}
