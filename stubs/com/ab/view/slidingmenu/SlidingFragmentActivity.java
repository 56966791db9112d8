// Stand-in for the sliding menu library's SlidingFragmentActivity, which no registry serves; written
// from the home screen's calls. Its window holds a SlidingMenu: the content view and the menus behind it.
package com.ab.view.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(layoutResID);
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.content.removeAllViews();
		getLayoutInflater().inflate(layoutResID, slidingMenu.content);
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.content.removeAllViews();
		slidingMenu.content.addView(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
