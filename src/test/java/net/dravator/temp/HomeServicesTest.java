/*
 * Checks ExitAppEvent.exit(), which answers whether a back press should exit, and
 * UpdateApkVerUtil's update check against the local server.
 */
package net.dravator.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import example.newsapp.NewsServerRule;
import net.dravator.temp.common.ExitAppEvent;
import net.dravator.temp.update.UpdateApkVerUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's back-to-exit rule and its update check against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	@Test
	public void secondBackWithinTwoSecondsExits() {
		// First press gives false plus the toast; a second press with no time passed gives true.
		assertFalse(ExitAppEvent.exit());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(ExitAppEvent.exit());
		assertFalse("an exit starts over", ExitAppEvent.exit());
		// The window runs on the main looper's fake clock, so advancing it 2500 ms puts the next
		// press past it; that press then opens a new window for the one after.
		shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
		assertFalse("too late for the second back", ExitAppEvent.exit());
		assertTrue(ExitAppEvent.exit());
	}

	@Test
	public void updateCheckShowsTheNewerVersionsNotes() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new UpdateApkVerUtil().autoUpdateVerCheck(activity);
		AlertDialog dialog = null;
		// The check finishes asynchronously, so each round sleeps 100 ms of real time and idles
		// the looper so the dialog can show, for up to 100 rounds, about 10 s.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertNotNull(dialog);
		assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
		assertEquals("修复已知问题。", shadowOf(dialog).getMessage().toString());
	}
}
