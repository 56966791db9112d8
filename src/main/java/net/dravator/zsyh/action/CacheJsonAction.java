/*
 * Stores JSON strings by key in a private SharedPreferences file, with commit writing each one
 * before returning.
 */
package net.dravator.zsyh.action;

import android.content.Context;
import android.content.SharedPreferences;

import net.dravator.zsyh.application.UIApplication;

/**
 * Keeps the last JSON answer of each request on the device, for reading while offline.
 */
public class CacheJsonAction {

	/**
	 * Needs UIApplication.application set before the first instance is made; all instances share
	 * the one file.
	 */
	private final SharedPreferences cache = UIApplication.application
			.getSharedPreferences("cache_json", Context.MODE_PRIVATE);

	public void cacheJson(String key, String json) {
		cache.edit().putString(key, json).commit();
	}

	public String getCacheJson(String key) {
		// Empty string when nothing was cached under the key.
		return cache.getString(key, "");
	}
}
