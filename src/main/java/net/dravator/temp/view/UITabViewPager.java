/*
 * Pager for the tabbed screens; it adds nothing to ViewPager and takes its settings from the
 * layout.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the tabbed screens.
 */
public class UITabViewPager extends ViewPager {

	public UITabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
