/*
 * Shows three guide fragments in a ViewPager and starts or clears the animations of pages two and
 * three as the user swipes. It extends the support library's FragmentActivity, which the explicit
 * import puts ahead of the package's own base. The adapter hands out the same instances the array
 * built, so the listener calls start and clearAnim on those instances.
 */
package net.dravator.zsyh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.zssm.fragment.PageOneFragment;
import net.dravator.zssm.fragment.PageThreeFragment;
import net.dravator.zssm.fragment.PageTwoFragment;

/**
 * The guide pages shown at the start. Pages two and three play their animation while shown;
 * the start button of page three opens the home.
 */
public class NewHandLeadActivity extends FragmentActivity {

	/**
	 * Order matters: the listener casts index 1 to PageTwoFragment and index 2 to
	 * PageThreeFragment, so reordering these throws a ClassCastException on the first swipe.
	 */
	private final Fragment[] pages = { PageOneFragment.newInstance(), PageTwoFragment.newInstance(),
			PageThreeFragment.newInstance() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_lead_activity);
		ViewPager leadPager = (ViewPager) findViewById(R.id.leadPager);
		leadPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		// Each selection starts the page that came into view and clears the other, so at most one
		// of the two animations runs at a time.
		leadPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				PageTwoFragment pageTwo = (PageTwoFragment) pages[1];
				PageThreeFragment pageThree = (PageThreeFragment) pages[2];
				if (position == 1) {
					pageTwo.start();
				} else {
					pageTwo.clearAnim();
				}
				if (position == 2) {
					pageThree.start();
				} else {
					pageThree.clearAnim();
				}
			}
		});
	}

	/**
	 * Finishing after the home is launched takes the guide off the back stack, so Back from the
	 * home does not come back here.
	 */
	public void useApp() {
		FragmentHomeActivity.launcher(this);
		finish();
	}
}
