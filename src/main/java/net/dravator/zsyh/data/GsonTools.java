/*
 * Reads JSON text into a bean class through one shared Gson instance.
 */
package net.dravator.zsyh.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads JSON answers into the beans; null where the text is not such JSON.
 */
public class GsonTools {

	private static final Gson gson = new Gson();

	public static <T> T getObject(String json, Class<T> cls) {
		try {
			return gson.fromJson(json, cls);
		} catch (JsonParseException e) {
			// A syntax error or a value of the wrong type ends in null, so callers must check the
			// result before using it.
			return null;
		}
	}
}
