/*
 * host() and hosting() put a fragment into a support FragmentActivity's content view, and
 * rebuild() recreates that host. waitFor() advances the main looper in 10 ms steps until a
 * condition holds, and find()/shows() search a view tree for a text. playableLiveStream() has to
 * run before a test opens the live page.
 */
package net.dravator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Hosting screens and waiting for what they load, for the tests of the app's screens.
 */
public final class ScreenTestSupport {

	/** The live page's stream, made playable for Robolectric's media player. */
	public static void playableLiveStream() {
		// Registers the stream with ShadowMediaPlayer as 3600000 ms long with a 500 ms preparation
		// delay, so the shadow player can prepare and play it; waitFor() lets that delay pass.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://live.newsapp.example/fm/playlist.m3u8"),
				new ShadowMediaPlayer.MediaInfo(3600000, 500));
	}

	/** Hosts the fragment the way a caller would, in a plain support FragmentActivity. */
	public static FragmentActivity host(Fragment fragment) {
		return hosting(fragment).get();
	}

	public static ActivityController<FragmentActivity> hosting(Fragment fragment) {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		// commitNow() attaches the fragment and creates its view before returning, so callers can
		// read getView() at once.
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return controller;
	}

	/** Rebuilds the host as the system does after a rotation; the fragment the framework puts back. */
	public static Fragment rebuild(ActivityController<FragmentActivity> host) {
		host.recreate();
		// The framework restores a new fragment instance from saved state, so the old reference is
		// stale; the lookup by container id returns the restored one, or null if none was
		// restored.
		return host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Runs the main looper (and its frames) until done holds, for up to 10 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 1000 steps of 10 ms fake time plus 10 ms real time, about 10 s of each; the
		// condition is checked before every step, so one that already holds costs nothing.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The view under root showing text: a TextView's text, a view's description or the url a web
	 * view loaded; the rows of a list are looked at through its adapter.
	 */
	public static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (text.equals(String.valueOf(root.getContentDescription()))
				|| root instanceof TextView && text.equals(((TextView) root).getText().toString())
				|| root instanceof WebView && text.equals(shadowOf((WebView) root).getLastLoadedUrl())) {
			return root;
		}
		if (root instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) root).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// Rows are made fresh through the adapter rather than read from attached children,
				// so rows scrolled off screen are searched too, and a match is a new row view.
				View found = find(adapter.getView(i, null, (ViewGroup) root), text);
				if (found != null) {
					return found;
				}
			}
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static boolean shows(View root, String text) {
		return find(root, text) != null;
	}
}
