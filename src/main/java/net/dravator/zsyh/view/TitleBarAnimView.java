/*
 * Holds two listener interfaces and nothing else; ScrollOrientationListener declares no methods.
 */
package net.dravator.zsyh.view;

/**
 * The listeners a page hands the home with the title bar it shows.
 */
public class TitleBarAnimView {

	/**
	 * Told when the page's title bar is shown or hidden.
	 */
	public interface TitleBarAnimListener {

		public void show(boolean isShow);
	}

	public interface ScrollOrientationListener {
	}
}
