/*
 * Hosts the food and government tab page fragments in FragmentHomeActivity's main frame and checks
 * that the title bar's radio buttons and the page's ViewPager follow each other both ways. pick
 * selects a page either by tapping a tab or by setting the pager, then waits until the server has
 * seen that page's list request and the pager shows a known row, and finally opens the side menu
 * to see whether the right-hand frame is available before closing it again. The food test also
 * counts requests to show that returning to a page does not load its list a second time.
 */
package net.dravator.zssm;

import static net.dravator.ScreenTestSupport.shows;
import static net.dravator.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import example.newsapp.NewsServerRule;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.zssm.fragment.FoodPageFragment;
import net.dravator.zssm.fragment.GovernmentPageFragment;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.view.UITitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab page fragments, hosted in the home's main view. */
@RunWith(RobolectricTestRunner.class)
public class PageFragmentsTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	private FragmentHomeActivity home;
	private ViewPager pager;
	private UITitleBar bar;

	private void host(Fragment page) throws Exception {
		// Each host call builds a new home activity, so the fields always point at the latest one.
		home = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		home.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, page).commitNow();
		// Registers the page with the home's mainFragmentView, matching how the home's own
		// navigation would make it current.
		home.mainFragmentView.setCurrentFragment(page);
		pager = (ViewPager) page.getView().findViewById(R.id.viewPager);
		bar = (UITitleBar) page.getView().findViewById(R.id.titleBar);
		// Waits until the pager has a child view for every item its adapter reports, so each page
		// exists before tabs are tapped.
		waitFor(() -> pager.getChildCount() == pager.getAdapter().getCount());
	}

	/** Picks a page by its tab or by a swipe; the other follows, the page's list loads, the menu takes its side. */
	private void pick(int position, boolean swipe, String path, String row, boolean rightMenu) throws Exception {
		if (swipe) {
			pager.setCurrentItem(position);
		} else {
			bar.getChildAt(position).performClick();
		}
		// Whichever control was used, the pager position and the checked radio button must agree.
		assertEquals(position, pager.getCurrentItem());
		assertTrue(((RadioButton) bar.getChildAt(position)).isChecked());
		// contains is true from the first request to the path onward, so a page already loaded
		// passes once its row is shown.
		waitFor(() -> rule.server.requests().contains(path) && shows(pager, row));
		home.menu.showMenu();
		assertEquals(rightMenu, home.findViewById(R.id.right_menu_frame).isShown());
		// Closing the menu again leaves the content in front for the next pick.
		home.menu.showContent();
	}

	@Test
	public void foodTabsAndPagerMoveTogetherAndEachListLoadsOnce() throws Exception {
		host(new FoodPageFragment());
		assertEquals("外卖电话", ((RadioButton) bar.getChildAt(1)).getText().toString());
		waitFor(() -> shows(pager, "老街牛肉面"));
		pick(1, false, "news/takeout", "快餐外卖", false);
		pick(2, true, "news/hotel", "江景酒店", true);
		pick(1, true, "news/takeout", "快餐外卖", true);
		pick(0, false, "news/food", "老街牛肉面", false);
		// Takeout is visited twice and food is shown first and picked again at the end, yet each
		// path must appear once in the request log.
		assertEquals(1, rule.server.requests().stream().filter("news/takeout"::equals).count());
		assertEquals(1, rule.server.requests().stream().filter("news/food"::equals).count());
	}

	@Test
	public void governmentTabsAndPagerMoveTogetherAndLoadTheirLists() throws Exception {
		host(new GovernmentPageFragment());
		waitFor(() -> shows(pager, "停水通知"));
		pick(1, false, "news/government", "政府工作报告全文", true);
		pick(0, true, "news/notice", "停水通知", false);
	}
}
