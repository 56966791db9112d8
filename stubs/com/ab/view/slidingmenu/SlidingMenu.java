// Stand-in for the sliding menu library's SlidingMenu, which no registry serves; written from the
// home screen's calls. The menus show and hide at once over the content (no animation); a horizontal
// swipe on the content opens one as the touch mode allows.
package com.ab.view.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnCloseListener {
		void onClose();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	/** 0: left menu only, 1: right menu only, 2: both. */
	private int mode = 0;
	/** 0: a swipe from the content's edge opens a menu, 1: a swipe anywhere, 2: none. */
	private int touchModeAbove = 0;
	private float downX;
	private float downY;
	private int shadowWidth;
	private Drawable shadow;
	final FrameLayout content;
	private final FrameLayout left;
	private final FrameLayout right;
	private OnOpenedListener onOpenedListener;
	private OnCloseListener onCloseListener;
	private OnClosedListener onClosedListener;

	public SlidingMenu(Context context) {
		super(context);
		setWillNotDraw(false);
		content = new FrameLayout(context);
		left = new FrameLayout(context);
		right = new FrameLayout(context);
		addView(content);
		addView(left);
		addView(right);
		left.setVisibility(GONE);
		right.setVisibility(GONE);
	}

	/** The left menu, behind the content until shown. */
	void setMenu(int layoutResID) {
		left.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResID, left);
	}

	public void setSecondaryMenu(int layoutResID) {
		right.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResID, right);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	/** The width of content left in sight beside an open menu. */
	public void setBehindOffsetRes(int resId) {
		int offset = getResources().getDimensionPixelSize(resId);
		((LayoutParams) left.getLayoutParams()).rightMargin = offset;
		((LayoutParams) right.getLayoutParams()).leftMargin = offset;
		requestLayout();
	}

	/** Nothing fades: the menus show without animation. */
	public void setFadeDegree(float degree) {
	}

	/** Shows the left menu, or the right one when the mode is right only. */
	public void showMenu() {
		show(mode == 1 ? right : left);
	}

	private void show(FrameLayout menu) {
		if (menu.getVisibility() == VISIBLE) {
			return;
		}
		(menu == left ? right : left).setVisibility(GONE);
		menu.setVisibility(VISIBLE);
		invalidate();
		if (onOpenedListener != null) {
			onOpenedListener.onOpened();
		}
	}

	public void showContent() {
		if (!isMenuShowing()) {
			return;
		}
		if (onCloseListener != null) {
			onCloseListener.onClose();
		}
		left.setVisibility(GONE);
		right.setVisibility(GONE);
		if (onClosedListener != null) {
			onClosedListener.onClosed();
		}
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public boolean isMenuShowing() {
		return left.getVisibility() == VISIBLE || right.getVisibility() == VISIBLE;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		onOpenedListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		onCloseListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		onClosedListener = listener;
	}

	/**
	 * A touch on the content left in sight beside an open menu closes the menu; with no menu open, a
	 * swipe to the right opens the left menu and one to the left the right menu, as mode and touch
	 * mode allow.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View menu = left.getVisibility() == VISIBLE ? left : right.getVisibility() == VISIBLE ? right : null;
		if (menu != null && ev.getAction() == MotionEvent.ACTION_DOWN
				&& (ev.getX() < menu.getLeft() || ev.getX() >= menu.getRight())) {
			showContent();
			return true;
		}
		if (menu == null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (menu == null && ev.getAction() == MotionEvent.ACTION_MOVE && touchModeAbove != 2) {
			float dx = ev.getX() - downX;
			int edge = getWidth() / 10;
			boolean fromEdge = touchModeAbove == 1 || (dx > 0 ? downX < edge : downX > getWidth() - edge);
			if (fromEdge && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& Math.abs(dx) > Math.abs(ev.getY() - downY) && (dx > 0 ? mode != 1 : mode != 0)) {
				show(dx > 0 ? left : right);
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** The shadow falls on the content along the open menu's inner edge. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && isMenuShowing()) {
			int x = left.getVisibility() == VISIBLE ? left.getRight() : right.getLeft() - shadowWidth;
			shadow.setBounds(x, 0, x + shadowWidth, getHeight());
			shadow.draw(canvas);
		}
	}
}
