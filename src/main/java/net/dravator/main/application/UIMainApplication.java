/*
 * Adds one static flag to the app's application; it starts false, and all code in the process sees
 * the same value.
 */
package net.dravator.main.application;

import net.dravator.zsyh.application.UIApplication;

/**
 * The app's application; isChangeApp asks the home to rebuild itself when it resumes.
 */
public class UIMainApplication extends UIApplication {

	public static boolean isChangeApp = false;
}
