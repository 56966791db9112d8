/*
 * Builds image-loader uris for skin drawables by joining the drawable scheme with the resource id.
 */
package net.dravator.temp.help;

import net.dravator.zsyh.activity.R;

/**
 * Skin images, as uris the image loader takes.
 */
public class Utils {

	/** The left menu background; the app has one skin, so every index gets it. */
	public static String getResLeftMenu(int skinIndex) {
		return "drawable://" + R.drawable.menu_bg;
	}
}
