/*
 * A list of hotlines: each page comes from HttpRequestHelper by page number, and HotLineAdapter
 * binds title to the type view and phone to the number view.
 */
package net.dravator.zsyh.fragment;

import com.ab.base.adapter.PowerAdapter;

import java.util.List;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.adapter.HotLineAdapter;
import net.dravator.zsyh.bean.HotLineModel;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * The hotlines, a name and number a row.
 */
public class HotLineFragment extends PageListFragment<HotLineModel> {

	@Override
	protected List<HotLineModel> load(int pageNo) {
		// Unlike CityFragment, pageNo is passed on, so load-more fetches the next page.
		return HttpRequestHelper.getHotLineList(pageNo);
	}

	@Override
	protected PowerAdapter<HotLineModel> createAdapter() {
		// Three view ids are given against two field names; title and phone fill the first two by
		// position.
		return new HotLineAdapter(getActivity(), R.layout.hot_line_item_layout,
				new int[] { R.id.tvPhoneType, R.id.tvPhoneNum, R.id.viewBottomLine }, HotLineModel.class,
				new String[] { "title", "phone" });
	}
}
