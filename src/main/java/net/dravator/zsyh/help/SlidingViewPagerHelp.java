/*
 * Sets the menu's mode and touch mode from the pager's position and page count.
 */
package net.dravator.zsyh.help;

import com.ab.view.slidingmenu.SlidingMenu;

/**
 * The sliding menus beside a pager: the left menu on its first page, the right one on its last,
 * and on the pages between no menu slides out, so that a swipe turns the page.
 */
public class SlidingViewPagerHelp {

	public static void resetSlidingMode(int position, int count, SlidingMenu menu) {
		if (position == 0) {
			menu.setMode(0);
			menu.setTouchModeAbove(1);
		} else if (position == count - 1) {
			menu.setMode(1);
			menu.setTouchModeAbove(1);
		} else {
			// On middle pages only the touch mode changes, and the mode set at the last end page
			// stays. With a single page, count 1 and position 0 take the first branch.
			menu.setTouchModeAbove(2);
		}
	}
}
