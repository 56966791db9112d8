/*
 * Hosts an NMHomeFragment against the local server and checks its pager tabs: which fragment each
 * column gets, and how a user change rebuilds the tabs from the defaults, the picked columns and
 * the user's level. It also checks that leaving the live page pauses its player and that the
 * column editor adds and removes picks. userChange() sets the user and sends the broadcast the
 * fragment rebuilds on.
 */
package net.dravator.main;

import static net.dravator.ScreenTestSupport.find;
import static net.dravator.ScreenTestSupport.host;
import static net.dravator.ScreenTestSupport.shows;
import static net.dravator.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import example.newsapp.NewsServerRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dravator.ScreenTestSupport;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.main.help.ColumnsHelp;
import net.dravator.zssm.fragment.DtFragment;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.UserModel;
import net.dravator.zsyh.fragment.TxtNewsFragment;
import net.dravator.zsyh.fragment.VideoNewsFragment;
import net.dravator.zsyh.fragment.WapFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NMHomeFragmentTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	private final NMHomeFragment home = new NMHomeFragment();

	private ViewPager pager() {
		return (ViewPager) home.getView().findViewById(R.id.viewPager);
	}

	private List<String> tabs() {
		ViewGroup strip = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tabTVNavigation)).getChildAt(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			titles.add(((TextView) strip.getChildAt(i)).getText().toString());
		}
		return titles;
	}

	private void userChange(String user) {
		UIApplication.getInstance().setUserModel(user == null ? null : new Gson().fromJson(user, UserModel.class));
		String pack = RuntimeEnvironment.getApplication().getPackageName();
		// The action is "userChange" plus the package name's last segment, so a package a.b.c
		// gives "userChangec"; idling then delivers the broadcast.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("userChange" + pack.substring(pack.lastIndexOf(".") + 1)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void columnsBecomeTabsTheEditorAndTheUserChangeRebuildThem() throws Exception {
		ScreenTestSupport.playableLiveStream();
		host(home);
		waitFor(() -> tabs().size() == 8);
		assertEquals(Arrays.asList("推荐", "头条", "快讯", "组图", "外链", "会员", "视频", "直播"), tabs());
		// One entry per tab, in the same order as the titles above.
		Class<?>[] screens = { TxtNewsFragment.class, TxtNewsFragment.class, TxtNewsFragment.class,
				net.dravator.zsyh.fragment.PaikeFragment.class, WapFragment.class, TxtNewsFragment.class, VideoNewsFragment.class,
				DtFragment.class };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i], ((net.dravator.zssm.adapter.PagerFragmentAdapter) pager().getAdapter()).getItem(i).getClass());
		}
		waitFor(() -> shows(home.getView(), "全市经济平稳开局"));

		// Defaults and the picked column; the VIP one only for a level 2 user.
		ColumnsHelp.getInstance().setColumns(Arrays.asList("28"));
		userChange("{id:1,level:1}");
		assertEquals(Arrays.asList("推荐", "头条", "外链", "视频", "直播"), tabs());
		userChange("{id:1,level:2}");
		assertEquals(Arrays.asList("推荐", "头条", "外链", "会员", "视频", "直播"), tabs());

		// Leaving the live page pauses it, though the next page keeps it alive.
		pager().setCurrentItem(5);
		waitFor(() -> home.getView().findViewById(R.id.livePlayer) != null);
		com.xhmm.livePlayer.LivePlayer player = (com.xhmm.livePlayer.LivePlayer) home.getView().findViewById(R.id.livePlayer);
		// The player starts after the 500 ms preparation delay set by playableLiveStream(), which
		// waitFor() lets pass.
		waitFor(player::isPlaying);
		pager().setCurrentItem(4);
		assertFalse(player.isPlaying());

		// The editor: 快讯 added, 直播 taken away; closing makes the tabs and keeps the picks.
		View editor = home.getView().findViewById(R.id.flColumns);
		View button = home.getView().findViewById(R.id.ibtnCloumns);
		button.performClick();
		assertEquals(View.VISIBLE, editor.getVisibility());
		find(editor, "快讯").performClick();
		find(editor, "直播").performClick();
		// Clicking 推荐, a default column, changes nothing: it stays in the tabs.
		find(editor, "推荐").performClick();
		button.performClick();
		assertEquals(View.GONE, editor.getVisibility());
		// Closing the editor appends the new pick, 快讯, after the existing tabs and drops 直播.
		assertEquals(Arrays.asList("推荐", "头条", "外链", "会员", "视频", "快讯"), tabs());
		assertTrue(ColumnsHelp.getInstance().contains("23"));
		// The picks are kept by id: "23" for 快讯 is in, and "28" for 直播 is out.
		assertFalse(ColumnsHelp.getInstance().contains("28"));
		userChange(null);
		// A user change rebuilds the tabs in the order of the first list, so 快讯 moves back to
		// third, and with no user 会员 is left out.
		assertEquals(Arrays.asList("推荐", "头条", "快讯", "外链", "视频"), tabs());
	}
}
