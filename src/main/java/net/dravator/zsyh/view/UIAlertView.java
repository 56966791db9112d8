/*
 * An overlay notice. show and showProgress both go through open, which cancels any pending hide,
 * sets the text and shows the view. show then hides after SHOW_TIME, while showProgress stays
 * until hiden. animListener is told only when the timer hides the view.
 */
package net.dravator.zsyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.dravator.zsyh.activity.R;

/**
 * A short notice over the screen: an icon and a text that go away by themselves, or a progress
 * notice that stays until hiden().
 */
public class UIAlertView extends FrameLayout {

	public interface IAnimListener {

		public void stopAnim();
	}

	/**
	 * Milliseconds before show hides itself.
	 */
	private static final long SHOW_TIME = 1500;

	private ImageView ivAlertIcon;

	private ProgressBar progress;

	private TextView tvAlertTxt;

	private IAnimListener animListener;

	/**
	 * Posted by show and cancelled by hiden, so stopAnim only follows an automatic hide.
	 */
	private final Runnable end = new Runnable() {
		@Override
		public void run() {
			hiden();
			if (animListener != null) {
				animListener.stopAnim();
			}
		}
	};

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children are found after inflation; show and showProgress need them.
		ivAlertIcon = (ImageView) findViewById(R.id.ivAlertIcon);
		progress = (ProgressBar) findViewById(R.id.progress);
		tvAlertTxt = (TextView) findViewById(R.id.tvAlertTxt);
	}

	public void setAnimListener(IAnimListener animListener) {
		this.animListener = animListener;
	}

	public void show(int icon, int text) {
		ivAlertIcon.setImageResource(icon);
		ivAlertIcon.setVisibility(VISIBLE);
		progress.setVisibility(GONE);
		open(text);
		postDelayed(end, SHOW_TIME);
	}

	public void showProgress(int text) {
		ivAlertIcon.setVisibility(GONE);
		progress.setVisibility(VISIBLE);
		open(text);
	}

	private void open(int text) {
		// A new notice cancels the old timer, so show restarts the full 1.5 s and showProgress is
		// not hidden by an earlier show.
		removeCallbacks(end);
		tvAlertTxt.setText(text);
		setVisibility(VISIBLE);
	}

	public void hiden() {
		removeCallbacks(end);
		setVisibility(GONE);
	}
}
