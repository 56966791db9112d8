/*
 * Shows a web page in a WapFragment; wapLauncher is the way in that packs the extras.
 */
package net.dravator.zsyh.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.zsyh.fragment.WapFragment;

/**
 * 外链网页: the web page of a url under its title.
 */
public class WapDetailActivity extends FragmentActivity {

	/**
	 * Stores the two strings under "title" and "url"; createFragment reads only "url", so the keys
	 * must stay in step.
	 */
	public static void wapLauncher(Context context, String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		launcher(context, WapDetailActivity.class, bundle);
	}

	@Override
	protected Fragment createFragment(Bundle bundle) {
		return new WapFragment(bundle.getString("url"));
	}
}
