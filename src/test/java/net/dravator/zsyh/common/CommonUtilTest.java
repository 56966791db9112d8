/*
 * Robolectric tests for the static helpers in the common package. PhoneUtil reads the Build fields
 * and the shadowed TelephonyManager. SubStringUtil must cut text and return empty results for null
 * or empty input. ScrollEventUtil keeps a static scrollDown flag that is fed by touch events.
 * SysMediaPlayer starts a view intent, and PhoneCallStateListener forwards call states to its
 * receiver. PhoneUtil.telephonyManager and ScrollEventUtil.scrollDown are static, so they carry
 * over between tests; the tests clear the first and start the second with a fresh ACTION_DOWN.
 */
package net.dravator.zsyh.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

	@Test
	public void phoneUtilReadsBuildAndTelephony() {
		Application app = RuntimeEnvironment.getApplication();
		// The device id and subscriber id are guarded by this permission, so it is granted before
		// PhoneUtil asks for them.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSubscriberId("460001234567890");
		// Clearing the static cache makes PhoneUtil look the manager up again, so it sees the ids
		// set on the shadow just above.
		PhoneUtil.telephonyManager = null;

		assertEquals(Build.VERSION.RELEASE, PhoneUtil.getPhoneOs());
		assertEquals(Build.MODEL, PhoneUtil.getPhoneModel());
		assertEquals("860000000000001", PhoneUtil.getIMEI(app));
		assertEquals("460001234567890", PhoneUtil.getPhoneIMSI(app));
	}

	@Test
	public void subStringUtilCutsTextAndToleratesEmptyInput() {
		// The cut runs from index 2 up to but not including 4, giving the third and fourth
		// characters of the six, and indexOf finds the match starting at the fifth character,
		// index 4.
		assertEquals("新闻", SubStringUtil.subString("今日新闻快报", 2, 4));
		assertEquals(4, SubStringUtil.indexOf("今日新闻快报", "快报"));
		assertEquals("", SubStringUtil.subString(null, 0, 3));
		assertEquals("", SubStringUtil.subString("", 0, 3));
		assertEquals(-1, SubStringUtil.indexOf("", "a"));
	}

	@Test
	public void scrollEventUtilFollowsMostlyVerticalMoves() {
		// The DOWN at (100, 100) sets where the gesture starts; the move to (105, 120) is 5 across
		// and 20 down, mostly vertical and downward, so the flag turns true.
		ScrollEventUtil.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
		ScrollEventUtil.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 105, 120));
		assertTrue(ScrollEventUtil.scrollDown);
		// Here the move is 60 across and only 10 down from the start, so it counts as horizontal
		// and the flag is left as it was.
		ScrollEventUtil.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 110));
		assertTrue("a mostly horizontal move leaves it", ScrollEventUtil.scrollDown);
		// Y 70 lies above both the down point and the last move, so this mostly vertical upward
		// move clears the flag.
		ScrollEventUtil.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 102, 70));
		assertFalse(ScrollEventUtil.scrollDown);
	}

	private static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and the meta state of 0 means no modifier
		// keys are held.
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	@Test
	public void sysMediaPlayerStartsVideoViewOnlyForAUrl() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An empty address must start nothing at all.
		SysMediaPlayer.player("", activity);
		assertNull(shadowOf(activity).getNextStartedActivity());

		SysMediaPlayer.player("http://api.newsapp.example:88/video/1.mp4", activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://api.newsapp.example:88/video/1.mp4", intent.getDataString());
		// Besides the address, the intent carries the video/mp4 type, so a chooser offers only
		// video players.
		assertEquals("video/mp4", intent.getType());
	}

	@Test
	public void phoneCallStateListenerPassesCallStateOn() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Robolectric reports the current state inside listen(), before the constructor returns and
		// a receiver can be set (a device posts it to the looper): take the registered instance.
		try {
			new PhoneCallStateListener(app);
		} catch (NullPointerException beforeReceiverSet) {
		}
		// The shadow keeps the listener that was registered, which is the same instance whose
		// constructor threw.
		PhoneCallStateListener listener = (PhoneCallStateListener) shadowOf(tm).getListener();
		// The anonymous receiver can only write into an effectively final holder, so a two-slot
		// array keeps the state and the number.
		final Object[] got = new Object[2];
		listener.setPhoneReceiverListener(new PhoneCallStateListener.PhoneReceiverListener() {
			@Override
			public void receive(int state, String number) {
				got[0] = state;
				got[1] = number;
			}
		});
		tm.listen(listener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
		// Setting a ringing state with an incoming number calls the registered listener, which
		// must hand both values to receive unchanged.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		assertEquals(TelephonyManager.CALL_STATE_RINGING, got[0]);
		assertEquals("10086", got[1]);
	}
}
