/*
 * Drives DtFragment inside a plain support FragmentActivity under Robolectric, with NewsServerRule
 * answering its requests. The first test follows the live radio page end to end: today's date and
 * channel name, the on-air programme row, the stream's loading and play/pause states, the clock
 * that ticks only while resumed, and volume keys forwarded by the host. The second test turns the
 * rule offline and expects an alert with no request sent. Time moves only when the test idles the
 * paused main looper, so every posted delay fires at a chosen point.
 */
package net.dravator.zssm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import example.newsapp.NewsServerRule;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import net.dravator.zssm.entity.DtItemEntity;
import net.dravator.zssm.fragment.DtFragment;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.common.SimpleDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DtFragmentTest {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	/**
	 * Built and set up (created, started, resumed) in the field initializer, so each test method
	 * gets its own activity because JUnit makes a new test instance per method.
	 */
	private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
	private final DtFragment fragment = new DtFragment();

	private View host() {
		// commitNow runs the transaction synchronously, so the fragment has created its view by
		// the time getView is read; a plain commit would leave it null until the looper ran.
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment.getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * idleFor moves the paused main looper's clock forward and runs every task that falls due
	 * within the window, so the fragment's posted delays fire without real waiting.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void livePageShowsBillAndPlaysTheStream() throws Exception {
		// Registers the stream URL with a one-hour duration (3600000 ms) and a 500 ms preparation
		// delay, so the shadow player reports prepared only after 500 ms of looper time; that is
		// why idle(600) below is enough to end loading.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://live.newsapp.example/fm/playlist.m3u8"),
				new ShadowMediaPlayer.MediaInfo(3600000, 500));
		View page = host();
		assertEquals("今天 " + SimpleDate.getCurrentMonthDay(), text(page, R.id.tvCurrDate));
		// The channel name comes back from the server, so the loop polls up to 1000 times at 10 ms
		// (about ten seconds of real time), running the looper each round so the posted result can
		// reach the view.
		for (int i = 0; i < 1000 && text(page, R.id.tvDtName).isEmpty(); i++) {
			idle(0);
			Thread.sleep(10);
		}
		assertEquals("城市之声", text(page, R.id.tvDtName));

		// The rows start at the programme on air, whose title the page shows.
		ListView list = (ListView) page.findViewById(R.id.listView);
		DtItemEntity onAir = (DtItemEntity) list.getAdapter().getItem(0);
		String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
		// Zero-padded HH:mm strings sort in time order, so string comparison works: with now
		// "10:05", a row from "09:30" to "11:00" passes, because the start is inclusive and the
		// end exclusive.
		assertTrue(onAir.getStartTime().compareTo(now) <= 0 && now.compareTo(onAir.getEndTime()) < 0);
		assertEquals(onAir.getTitle(), text(page, R.id.tvProgramName));
		// A null convertView makes the adapter inflate a fresh row, so the title comes from
		// binding and not from a reused view.
		assertEquals(onAir.getTitle(), text(list.getAdapter().getView(0, null, list), R.id.tvtvProgramName));

		// The stream opens behind the loading layout, then plays.
		View loading = page.findViewById(R.id.llAudioLoadLayout);
		View play = page.findViewById(R.id.ibtnPlayer);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertFalse(play.isClickable());
		// 600 ms passes the 500 ms preparation delay, after which the loading layout must hide and
		// the button become clickable.
		idle(600);
		assertEquals(View.INVISIBLE, loading.getVisibility());
		assertTrue(play.isClickable());
		assertTrue(isPlaying(page));

		play.performClick();
		assertFalse(isPlaying(page));
		// Each click swaps both the playing state and the button's background resource, checked
		// here by the resource the drawable was created from.
		assertEquals(R.xml.dt_player_click, shadowOf(play.getBackground()).getCreatedFromResId());
		play.performClick();
		assertTrue(isPlaying(page));
		assertEquals(R.xml.dt_pause_click, shadowOf(play.getBackground()).getCreatedFromResId());

		// The clock runs while resumed and stops after pause.
		TextView clock = (TextView) page.findViewById(R.id.tvPlayerTime);
		// Blanking the clock first proves that the text seen after idling was written by a tick,
		// not left over from the first bind.
		clock.setText("");
		idle(10000);
		assertEquals(SimpleDate.getCurrentHourMinute(), clock.getText().toString());
		// Pausing the host must stop both the player and the clock, so twenty seconds of looper
		// time later the blanked text is still empty.
		controller.pause();
		assertFalse(isPlaying(page));
		clock.setText("");
		idle(20000);
		assertEquals("", clock.getText().toString());

		// The host forwards keys: a volume key is taken, another is not.
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		// Starting from 3 makes the expected 4 show exactly one step from a single volume-up key.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		// onkeyDown returns true for a key it consumed and false otherwise, which is how the host
		// decides whether to pass the key on.
		assertTrue(fragment.onkeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(fragment.onkeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	private static boolean isPlaying(View page) {
		return ((com.xhmm.livePlayer.LivePlayer) page.findViewById(R.id.livePlayer)).isPlaying();
	}

	@Test
	public void offlineShowsTheNetworkAlertAndSendsNothing() {
		// Set before the fragment is added, so its first load already sees no network.
		NewsServerRule.offline();
		host();
		idle(0);
		View alert = controller.get().findViewById(R.id.alertView);
		assertEquals(View.VISIBLE, alert.getVisibility());
		assertEquals(controller.get().getString(R.string.network_error), text(alert, R.id.tvAlertTxt));
		// An empty request log shows the fragment checks the network before sending, not after a
		// request fails.
		assertTrue(rule.server.requests().isEmpty());
	}
}
