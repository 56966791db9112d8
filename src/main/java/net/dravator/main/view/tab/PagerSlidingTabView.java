/*
 * Lays one tab per page of a pager in a horizontally scrolling row. setViewPager builds the tabs
 * from the pager adapter's titles, onPageSelected colors the current one, and onPageScrolled
 * scrolls the row. The pager's own listener must forward its events here, as BasePageFragment
 * does.
 */
package net.dravator.main.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip over a pager: one tab per page title, the current one marked; a tap turns to its
 * page, and the strip follows the pager's scrolling.
 */
public class PagerSlidingTabView extends HorizontalScrollView {

	private final LinearLayout tabs;

	public PagerSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		tabs.setGravity(Gravity.CENTER_VERTICAL);
		addView(tabs);
	}

	public void setViewPager(final ViewPager pager) {
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// The pager must already have its adapter; earlier tabs are dropped first, so a second
		// call rebuilds the row.
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			tabs.addView(tab);
		}
		// Marks the page the pager already shows, since no selection event comes for it.
		onPageSelected(pager.getCurrentItem());
	}

	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? Color.parseColor("#FFC62F2F") : Color.parseColor("#FF333333"));
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		View tab = tabs.getChildAt(position);
		if (tab != null) {
			// Centers the scroll on the point the swipe has reached across the tab. Example: left
			// 300, width 120, offset 0.5 and a row width of 400 give 300 + 60 - 200 = 160.
			// HorizontalScrollView keeps the value within its range, so a negative result scrolls
			// to the start.
			scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 2, 0);
		}
	}

	/** The strip moves with onPageScrolled alone. */
	public void onPageScrollStateChanged(int state) {
	}
}
