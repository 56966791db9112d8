/*
 * Keeps TxtNewsFragment's loading and changes only the rows, binding each NewsModel's imgUrl and
 * title to the image and title views of pic_item_layout, paired by position.
 */
package net.dravator.zsyh.fragment;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.NewsModel;

/**
 * A column's news of the action given as big images with their titles; a tap opens the article.
 */
public class BigImgAndTitleFragment extends TxtNewsFragment {

	/**
	 * The no-argument constructor lets the framework recreate the fragment.
	 */
	public BigImgAndTitleFragment() {
	}

	public BigImgAndTitleFragment(String mid, String action) {
		super(true, mid, action);
	}

	@Override
	protected PowerAdapter<NewsModel> createAdapter() {
		return rows(R.layout.pic_item_layout, new int[] { R.id.ivItemImg, R.id.item_title }, NewsModel.class,
				new String[] { "imgUrl", "title" });
	}
}
