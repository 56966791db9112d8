/*
 * The launcher stores the fragment in a static field and starts this screen; onCreate sets the
 * layout and title bar, then puts createFragment's result into mainFrameLayout.
 */
package net.dravator.zsyh.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A screen hosting one fragment under a title bar with the bundle's "title". launcher hosts the
 * fragment given; a subclass builds its own from the bundle.
 */
public class FragmentActivity extends BaseActivity {

	/** The fragment the last launcher call handed over, until its screen takes it. */
	private static Fragment pending;

	public static void launcher(Context context, Bundle bundle, Fragment fragment) {
		pending = fragment;
		launcher(context, FragmentActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity);
		// Extras may be absent; an empty bundle gives a null title.
		Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		showLeftButton(bundle.getString("title"), R.xml.detail_back_click);
		// Replace rather than add, so a recreated screen swaps in its new fragment instead of
		// stacking it.
		getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, createFragment(bundle)).commit();
	}

	protected Fragment createFragment(Bundle bundle) {
		// Taken once: clearing pending means a later screen of this class, opened without a new
		// launcher call, gets an empty Fragment.
		Fragment fragment = pending != null ? pending : new Fragment();
		pending = null;
		return fragment;
	}
}
