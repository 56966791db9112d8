/*
 * Feeds a ViewPager from a replaceable list of fragments and a parallel list of titles; a title
 * can be a ShowLinkedModel or anything with a string form.
 */
package net.dravator.zssm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

import net.dravator.zsyh.bean.ShowLinkedModel;

/**
 * The pages of a tabbed screen: the fragments set, and their titles (columns, or plain text).
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Indexed like fragments; may be null or shorter than it.
	 */
	private ArrayList<Object> titles;

	public PagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * The list is kept, not copied; the pager sees new pages only after notifyDataSetChanged.
	 */
	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	public void setTitle(ArrayList<Object> titles) {
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/** Each fragment its own id, so that pages set anew are not taken for the old ones. */
	@Override
	public long getItemId(int position) {
		return System.identityHashCode(fragments.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		// A fragment no longer in the list gives POSITION_NONE, so the pager drops its page; one
		// still present reports its new index.
		int position = fragments.indexOf(object);
		return position < 0 ? PagerAdapter.POSITION_NONE : position;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Missing titles show as empty text instead of failing.
		if (titles == null || position >= titles.size()) {
			return "";
		}
		Object title = titles.get(position);
		return title instanceof ShowLinkedModel ? ((ShowLinkedModel) title).getTitle() : String.valueOf(title);
	}
}
