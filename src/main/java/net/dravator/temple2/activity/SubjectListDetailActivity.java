/*
 * Shows one subject's photo sets by putting a SubjectDetailListFragment straight into the content
 * view, built from the id and title the launcher passed.
 */
package net.dravator.temple2.activity;

import android.content.Context;
import android.os.Bundle;

import net.dravator.zssm.fragment.SubjectDetailListFragment;
import net.dravator.zsyh.activity.BaseActivity;

/**
 * The photo sets of one subject, in a SubjectDetailListFragment.
 */
public class SubjectListDetailActivity extends BaseActivity {

	/**
	 * Starts this screen with the subject's id and title as extras; onCreate reads them back under
	 * the same keys.
	 */
	public static void subjectListLaucher(Context context, String id, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("title", title);
		launcher(context, SubjectListDetailActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on first creation: after recreation the fragment manager restores the fragment
		// already added, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SubjectDetailListFragment(
					getIntent().getStringExtra("title"), getIntent().getStringExtra("id"))).commit();
		}
	}
}
