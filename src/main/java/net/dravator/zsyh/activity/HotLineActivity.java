/*
 * Hands the FragmentActivity base a new HotLineFragment and reads nothing from the bundle it is
 * given.
 */
package net.dravator.zsyh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.zsyh.fragment.HotLineFragment;

/**
 * 热线电话: the hotlines.
 */
public class HotLineActivity extends FragmentActivity {

	@Override
	protected Fragment createFragment(Bundle bundle) {
		return new HotLineFragment();
	}
}
