/*
 * Hands the base a BigImgNoTitleFragment built from the bundle's "id" and "type", which that
 * fragment keeps through recreation.
 */
package net.dravator.zsyh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.zsyh.fragment.BigImgNoTitleFragment;

/**
 * 大图展示: the pictures of the bundle's "id", in the variant of its "type".
 */
public class PicListActivity extends FragmentActivity {

	@Override
	protected Fragment createFragment(Bundle bundle) {
		return new BigImgNoTitleFragment(bundle.getString("id"), bundle.getString("type"));
	}
}
