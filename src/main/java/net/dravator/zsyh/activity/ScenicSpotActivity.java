/*
 * Hands the base a BigImgAndTitleFragment for the bundle's "id" and "action"; it lists the news
 * through TxtNewsFragment with true.
 */
package net.dravator.zsyh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.zsyh.fragment.BigImgAndTitleFragment;

/**
 * 景点列表: the big pictures with titles of the bundle's "id" from its "action".
 */
public class ScenicSpotActivity extends FragmentActivity {

	@Override
	protected Fragment createFragment(Bundle bundle) {
		return new BigImgAndTitleFragment(bundle.getString("id"), bundle.getString("action"));
	}
}
