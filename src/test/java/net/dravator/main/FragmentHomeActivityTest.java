/*
 * Tests FragmentHomeActivity, the home with a sliding menu of columns, against the local server.
 * open() builds it through a controller kept in a field, so tests can later pause, resume or
 * destroy it, and waits for the left menu grid to fill. columns(), pick() and title() read and
 * drive the menu grid and the main fragment. user() and savePref() set the state the home reads on
 * resume or destroy, and key() feeds key presses straight into onKeyDown().
 */
package net.dravator.main;

import static net.dravator.ScreenTestSupport.shows;
import static net.dravator.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import example.newsapp.NewsServerRule;

import java.util.ArrayList;
import java.util.List;

import net.dravator.ScreenTestSupport;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.application.UIMainApplication;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.zssm.fragment.DtFragment;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.UserModel;
import net.dravator.zsyh.fragment.TxtNewsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeActivityTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	private ActivityController<FragmentHomeActivity> controller;

	/** Opens the home and waits for the left menu's columns. */
	private FragmentHomeActivity open() throws Exception {
		controller = Robolectric.buildActivity(FragmentHomeActivity.class).setup();
		FragmentHomeActivity home = controller.get();
		waitFor(() -> columns(home).size() > 0);
		return home;
	}

	private static List<String> columns(FragmentHomeActivity home) {
		GridView grid = (GridView) home.findViewById(R.id.leftMenu);
		List<String> titles = new ArrayList<String>();
		// An adapter not yet set reads as an empty list, which is what open() waits past.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			titles.add(((net.dravator.zsyh.bean.ShowLinkedModel) grid.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	/** Taps the column in the open left menu. */
	private static void pick(FragmentHomeActivity home, String title) {
		GridView grid = (GridView) home.findViewById(R.id.leftMenu);
		// The title must be in the menu; the row view is made through the adapter, and the
		// position doubles as the item id.
		int position = columns(home).indexOf(title);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title(FragmentHomeActivity home) {
		return ((TextView) home.mainFragmentView.findViewById(R.id.tvTitle)).getText().toString();
	}

	private static void user(String json) {
		// Gson's fromJson(String) parses leniently, so tests can pass unquoted keys like
		// {id:1,level:2}; null logs the user out.
		UIApplication.getInstance().setUserModel(json == null ? null : new Gson().fromJson(json, UserModel.class));
	}

	private static void savePref(String key, String value) {
		// commit() writes synchronously, so the value is there before the activity next reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private static boolean key(FragmentHomeActivity home, int code) {
		// Calls onKeyDown() directly, skipping dispatch; the result is whether the home consumed
		// the key.
		return home.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void opensOnTheHomeColumnWithTheMenuAndAsksForTheVersion() throws Exception {
		FragmentHomeActivity home = open();
		assertEquals("新闻客户端", title(home));
		assertTrue(home.mainFragmentView.getCurrentFragment() instanceof NMHomeFragment);
		// With no user set by this test there are 16 columns; the level 2 VIP ones, "图库" among
		// them, are left out.
		assertEquals(16, columns(home).size());
		assertFalse(columns(home).contains("图库"));
		// The version check reaches the server as "general/GetVerInfo"; waitFor() gives it time to
		// arrive.
		waitFor(() -> rule.server.requests().contains("general/GetVerInfo"));

		// A level 2 user sees the VIP columns too once the menu resumes.
		user("{id:1,level:2}");
		controller.pause().resume();
		assertEquals(18, columns(home).size());
		assertTrue(columns(home).contains("图库"));
		// With the list cached, a new home shows the level 2 user the full list at once.
		assertEquals(18, columns(Robolectric.buildActivity(FragmentHomeActivity.class).setup().get()).size());
	}

	@Test
	public void pickedColumnReplacesTheMainFragmentWhenTheMenuCloses() throws Exception {
		FragmentHomeActivity home = open();
		home.menu.showMenu();
		pick(home, "要闻");
		assertFalse(home.menu.isMenuShowing());
		Fragment news = home.mainFragmentView.getCurrentFragment();
		assertTrue(news instanceof TxtNewsFragment);
		assertEquals("要闻", title(home));
		// The pick records a long under key "2" in SharedPreferencesBase; the expected value has
		// to match exactly.
		assertEquals(1714525200000L, SharedPreferencesBase.getInstance(home).getLongParams("2", 0));
		waitFor(() -> shows(home.mainFragmentView, "全市经济平稳开局"));

		home.menu.showMenu();
		pick(home, "要闻");
		// Picking the column already shown keeps the same fragment instance rather than building a
		// new one.
		assertSame(news, home.mainFragmentView.getCurrentFragment());
	}

	@Test
	public void backClosesTheMenuThenAsksThenFinishesAndKeysReachTheLivePage() throws Exception {
		ScreenTestSupport.playableLiveStream();
		FragmentHomeActivity home = open();
		key(home, KeyEvent.KEYCODE_MENU);
		assertTrue(home.menu.isMenuShowing());
		pick(home, "直播");
		assertTrue(home.mainFragmentView.getCurrentFragment() instanceof DtFragment);
		waitFor(() -> home.findViewById(R.id.livePlayer) != null);
		AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		assertTrue(key(home, KeyEvent.KEYCODE_VOLUME_UP));
		// With the live page shown, VOLUME_UP is consumed and raises the music stream by one step,
		// from 3 to 4.
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		key(home, KeyEvent.KEYCODE_MENU);
		// Back is consumed in three stages, in order: with the menu open it only closes the menu,
		// then it shows the exit toast, and a third press in time finishes the home.
		assertTrue(key(home, KeyEvent.KEYCODE_BACK));
		assertFalse(home.menu.isMenuShowing());
		assertFalse(home.isFinishing());
		assertTrue(key(home, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// No fake time passes between the presses, so the second back after the toast falls inside
		// ExitAppEvent's two-second window.
		key(home, KeyEvent.KEYCODE_BACK);
		assertTrue(home.isFinishing());
	}

	@Test
	public void changedAppRebuildsTheHomeOnceAndDestroyForgetsALevel2User() throws Exception {
		savePref("homeTitle", "城市新闻");
		FragmentHomeActivity home = open();
		assertEquals("城市新闻", title(home));
		Fragment first = home.mainFragmentView.getCurrentFragment();

		savePref("homeTitle", "新首页");
		// isChangeApp is static and outlives a single test; the resume below has to rebuild the
		// home and reset it to false.
		UIMainApplication.isChangeApp = true;
		controller.pause().resume();
		assertEquals("新首页", title(home));
		Fragment rebuilt = home.mainFragmentView.getCurrentFragment();
		assertTrue(rebuilt instanceof NMHomeFragment && rebuilt != first);
		assertFalse(UIMainApplication.isChangeApp);
		controller.pause().resume();
		assertSame(rebuilt, home.mainFragmentView.getCurrentFragment());

		user("{id:1,name:'小明',level:2}");
		savePref("userName", "小明");
		// Destroying the home clears the level 2 user and removes "userName" from the "settings"
		// preferences.
		controller.pause().stop().destroy();
		assertNull(UIApplication.getInstance().getUserModel());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).contains("userName"));
	}

	@Test
	public void resultWithRequestCode1AndExtrasRefreshesTheUserName() throws Exception {
		FragmentHomeActivity home = open();
		TextView name = (TextView) home.findViewById(R.id.tvUserLogin);
		assertEquals("点击登录", name.getText().toString());
		user("{id:1,name:'小明',level:1}");
		// Request code 1 without extras and request code 2 with a name both leave the label alone;
		// only code 1 with a "name" extra updates it.
		home.onActivityResult(1, Activity.RESULT_OK, new Intent());
		home.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("name", "小明"));
		assertEquals("点击登录", name.getText().toString());
		home.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("name", "小明"));
		assertEquals("小明", name.getText().toString());
	}
}
