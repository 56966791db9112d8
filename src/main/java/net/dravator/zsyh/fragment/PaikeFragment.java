/*
 * Photo sets of a column, built on BigImgNoTitleFragment for loading and given their own rows and
 * tap. A tap opens the set's id in SubjectPhotoBrowserActivity at index 0, with the set's title.
 */
package net.dravator.zsyh.fragment;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.temple2.activity.SubjectPhotoBrowserActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.ImgModel;

/**
 * A column's photo sets, each with its title and number of pictures; a tap opens the set in the
 * photo browser at its first picture.
 */
public class PaikeFragment extends BigImgNoTitleFragment {

	public PaikeFragment() {
	}

	public PaikeFragment(String mid) {
		super(mid, "1");
	}

	@Override
	protected PowerAdapter<ImgModel> createAdapter() {
		// count goes into tvImgListIcon, beside the image and the title.
		return rows(R.layout.pic_item_layout, new int[] { R.id.ivItemImg, R.id.item_title, R.id.tvImgListIcon },
				ImgModel.class, new String[] { "imgUrl", "title", "count" });
	}

	@Override
	protected void onItem(ImgModel item, int position) {
		// The numeric id is turned into a string by concatenation.
		SubjectPhotoBrowserActivity.launcher(getActivity(), item.getId() + "", 0, item.getTitle());
	}
}
