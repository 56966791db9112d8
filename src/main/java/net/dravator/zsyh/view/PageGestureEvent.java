/*
 * Fling detection on a view: a GestureDetector is fed every touch the view gets and reports a
 * mostly horizontal fling of more than 100 pixels as left or right.
 */
package net.dravator.zsyh.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells of a horizontal fling on a view, leftwards or rightwards; the view still gets its touches.
 */
public class PageGestureEvent {

	public interface GestureOrientationListener {
		public void orientation(boolean isLeft);
	}

	private final Context context;

	public PageGestureEvent(Context context) {
		this.context = context;
	}

	public void setGestureTouchView(View view, final GestureOrientationListener listener) {
		final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float dx = e2.getX() - e1.getX();
				// Both tests must pass: more than 100 px across, and more across than down. dx
				// -150 with dy 40 calls orientation(true), leftwards, while dx 80 calls nothing.
				if (Math.abs(dx) > 100 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
					listener.orientation(dx < 0);
					return true;
				}
				return false;
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				// false lets the view handle the touch as well.
				return false;
			}
		});
	}
}
