/*
 * FragmentActivity's onCreate calls this override with the intent's extras to build a
 * PaikeFragment in place of a handed-over one.
 */
package net.dravator.zsyh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.zsyh.fragment.PaikeFragment;

/**
 * 拍客: the photo sets of the bundle's "id".
 */
public class CustomShootActivity extends FragmentActivity {

	@Override
	protected Fragment createFragment(Bundle bundle) {
		return new PaikeFragment(bundle.getString("id"));
	}
}
