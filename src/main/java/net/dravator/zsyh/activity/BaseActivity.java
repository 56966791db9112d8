/*
 * Base screen that finds a shared title bar whenever a layout is set, and offers static helpers to
 * open and close screens with slide animations. showLeftButton and the colour setters use fields
 * filled only in initView, so a layout holding the title-bar ids must be set first.
 */
package net.dravator.zsyh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The app's activities: the title bar their layouts hold, and opening and closing with the push
 * animations.
 */
public class BaseActivity extends FragmentActivity {

	protected View rlTitleLayout;

	protected TextView tvTitle;

	protected Button btnBack;

	protected Button btnRight;

	public static void launcher(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The next line casts context to Activity, so context must be one; the transition has to
		// follow startActivity directly to apply to this launch.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public static void finishactivity(Activity activity) {
		activity.finish();
		// No animation for the screen below; this one slides out to the right, set after finish so
		// it applies to this close.
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after the layout is inflated, so findViewById sees the title bar; a layout without
		// those ids leaves the fields null.
		initView();
	}

	/**
	 * Finds the title bar of the layout set.
	 */
	public void initView() {
		rlTitleLayout = findViewById(R.id.rlTitleLayout);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnRight = (Button) findViewById(R.id.btnRight);
	}

	/**
	 * The title, and a back button drawn with res that closes this screen.
	 */
	public void showLeftButton(String title, int res) {
		// Throws if the layout has no title bar, since tvTitle is then null.
		tvTitle.setText(title);
		btnBack.setBackgroundResource(res);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishactivity(BaseActivity.this);
			}
		});
	}

	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	public void setTitleBackgroundColor(int color) {
		rlTitleLayout.setBackgroundColor(color);
	}
}
