/*
 * Holds the chosen home template in a static field; the enum has one value, and the field starts
 * with it.
 */
package net.dravator.main.common;

/**
 * The app's home template: the sliding home with a left and a right menu.
 */
public class Appconfig {

	public enum AppHomeTemplate {
		TEMPLATELEFTRIGHT
	}

	public static AppHomeTemplate homeTemplate = AppHomeTemplate.TEMPLATELEFTRIGHT;
}
