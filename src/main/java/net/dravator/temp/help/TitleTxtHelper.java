/*
 * Returns the column title unchanged; null comes back as null.
 */
package net.dravator.temp.help;

/**
 * The title the home shows for a column title.
 */
public class TitleTxtHelper {

	public static String title(String title) {
		return title;
	}
}
