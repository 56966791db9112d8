/*
 * Uses the same request, restore and tap as CityFragment; only the row layout changes, to the news
 * text row.
 */
package net.dravator.zsyh.fragment;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.ShowLinkedModel;

/**
 * A column's child services as a list of names; a tap opens the service's screen.
 */
public class ConvenienceFragment extends CityFragment {

	public ConvenienceFragment() {
	}

	public ConvenienceFragment(String mid) {
		super(mid);
	}

	@Override
	protected PowerAdapter<ShowLinkedModel> createAdapter() {
		// imgUrl goes to ivNewsImg and title to tvNewsTxt, the same views TxtNewsFragment binds.
		return rows(R.layout.news_txt_item_layout, new int[] { R.id.ivNewsImg, R.id.tvNewsTxt },
				ShowLinkedModel.class, new String[] { "imgUrl", "title" });
	}
}
