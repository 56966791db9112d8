/*
 * Lists one column's photo sets page by page. load, the PageListFragment hook given a page number,
 * requests atlas/getlist for the column id mid. The mid and type strings come from the
 * two-argument constructor and are carried through recreation by onSaveInstanceState and onCreate.
 * createAdapter pairs imgUrl and count with the row views and adds a ViewBinder that adjusts the
 * image, the count icon and the title.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;
import android.view.View;

import com.ab.base.adapter.PowerAdapter;

import java.util.List;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.ImgModel;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * A column's pictures, big and without titles (the title only read out as the picture's
 * description). Type "1" also shows how many pictures each set holds; type "0" the picture alone.
 */
public class BigImgNoTitleFragment extends PageListFragment<ImgModel> {

	private String mid;

	private String type;

	public BigImgNoTitleFragment() {
	}

	public BigImgNoTitleFragment(String mid, String type) {
		this.mid = mid;
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework through the no-argument constructor, it takes its values
		// back from the saved state.
		if (savedInstanceState != null) {
			mid = savedInstanceState.getString("mid");
			type = savedInstanceState.getString("type");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys must match those onCreate reads back.
		outState.putString("mid", mid);
		outState.putString("type", type);
	}

	@Override
	protected List<ImgModel> load(int pageNo) {
		// Asks atlas/getlist for page pageNo of mid's photo sets; params builds the request
		// values.
		return HttpRequestHelper.getImgList(params("atlas/getlist", mid, pageNo));
	}

	@Override
	protected PowerAdapter<ImgModel> createAdapter() {
		// Final because the binder below reads the rows' items by position.
		final PowerAdapter<ImgModel> rows = rows(R.layout.pic_item_layout,
				new int[] { R.id.ivItemImg, R.id.tvImgListIcon, R.id.item_title }, ImgModel.class,
				new String[] { "imgUrl", "count" });
		rows.setViewBinder(new PowerAdapter.ViewBinder() {
			@Override
			public void binderViewValue(View parentView, View view, int position) {
				if (view.getId() == R.id.ivItemImg) {
					// The title goes only into the image's content description, which screen
					// readers announce, since no title is drawn.
					view.setContentDescription(rows.getItem(position).getTitle());
				} else if (view.getId() == R.id.tvImgListIcon) {
					// A null type also hides the count icon, since "1".equals(null) is false.
					view.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
				} else {
					// Any other view handed to the binder, such as item_title, is hidden.
					view.setVisibility(View.GONE);
				}
			}
		});
		return rows;
	}
}
