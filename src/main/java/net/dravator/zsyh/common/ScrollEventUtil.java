/*
 * Tracks whether the current vertical gesture moves downward. Callers feed each touch event to
 * dispatchTouchEvent, which keeps the touch-down point in static fields and publishes the result
 * in the shared scrollDown flag.
 */
package net.dravator.zsyh.common;

import android.view.MotionEvent;

public class ScrollEventUtil {

	public static boolean scrollDown = false;
	private static float mLastMotionX, mLastMotionY;

	public static void dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
		// A new gesture resets the flag and stores the reference point; moves are measured from
		// this point, which is not updated during the move.
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mLastMotionY = y;
			scrollDown = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - mLastMotionX;
			final float xDiff = Math.abs(dx);
			final float yDiff = Math.abs(y - mLastMotionY);

			// Only mostly vertical moves change the flag. For example, after a down at (100,200),
			// a move to (110,260) gives yDiff 60 > xDiff 10 and sets true, while a move to
			// (180,210) leaves the flag unchanged; other actions keep the last value.
			if (yDiff > xDiff) {
				if (y > mLastMotionY) {
					scrollDown = true;
				} else {
					scrollDown = false;
				}
			}
			break;
		}
	}
}
