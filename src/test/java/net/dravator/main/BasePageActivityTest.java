/*
 * Checks BasePageActivity.addData() through an empty subclass. Three fragments with three titles
 * give a ViewPager of three pages titled in order and a tab strip of three tabs, and turning the
 * pager moves the selected tab and currentPage() along with it.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

import net.dravator.main.activity.BasePageActivity;
import net.dravator.zsyh.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePageActivityTest {

	/** A screen with tab pages, as a subclass builds one. */
	public static class TabsActivity extends BasePageActivity {
	}

	@Test
	public void addDataPagesTheFragmentsUnderTheirTabs() {
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		activity.addData(new ArrayList<Fragment>(Arrays.asList(new Fragment(), new Fragment(), new Fragment())),
				new ArrayList<Object>(Arrays.asList("要闻", "视频", "图片")));
		// Runs anything addData() posted to the main looper before the pager and tabs are read.
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("视频", pager.getAdapter().getPageTitle(1).toString());
		// The tabs sit in the first child of tabTVNavigation, one child per title.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabTVNavigation)).getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertTrue(tabs.getChildAt(0).isSelected());

		pager.setCurrentItem(2);
		// Page changes reach the tabs through the looper, so it is idled before the selection is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.getChildAt(2).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		assertEquals(2, activity.currentPage());
	}
}
