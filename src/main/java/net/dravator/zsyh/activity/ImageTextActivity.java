/*
 * Hands the base a TxtNewsFragment for the bundle's "mid" from News/getnewslist, passing false
 * where ScenicSpotActivity's fragment passes true.
 */
package net.dravator.zsyh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.zsyh.fragment.TxtNewsFragment;

/**
 * 图文展示: the news of the bundle's "mid", a row each.
 */
public class ImageTextActivity extends FragmentActivity {

	@Override
	protected Fragment createFragment(Bundle bundle) {
		return new TxtNewsFragment(false, bundle.getString("mid"), "News/getnewslist");
	}
}
