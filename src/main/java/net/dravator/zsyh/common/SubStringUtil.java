/*
 * Null-tolerant wrappers for substring and indexOf that return "" or -1 when the source text is
 * null or empty.
 */
package net.dravator.zsyh.common;

import android.text.TextUtils;

public class SubStringUtil {

	public static String subString(String temp, int start, int end) {
		// Non-empty text still goes through String.substring bounds, e.g. ("abcdef", 1, 3) gives
		// "bc" and an end past the length throws.
		return TextUtils.isEmpty(temp) ? "" : temp.substring(start, end);
	}

	public static int indexOf(String temp, String code) {
		return TextUtils.isEmpty(temp) ? -1 : temp.indexOf(code);
	}

}
