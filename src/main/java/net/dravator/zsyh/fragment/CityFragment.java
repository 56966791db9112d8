/*
 * A column's child columns as a picture list: load asks the server for the children of mid, each
 * row shows a child's image and title, and a tap hands the child to TemplateTypes. mid comes from
 * the constructor and survives re-creation through the saved state.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;

import com.ab.base.adapter.PowerAdapter;

import java.util.HashMap;
import java.util.List;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.common.TemplateTypes;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * A column's child columns with their images; a tap opens the child's screen.
 */
public class CityFragment extends PageListFragment<ShowLinkedModel> {

	/**
	 * The parent column's id, sent as "id" rather than the "mid" key that params() builds.
	 */
	private String mid;

	public CityFragment() {
	}

	public CityFragment(String mid) {
		this.mid = mid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework through the no-argument constructor, it takes its values
		// back from the saved state.
		if (savedInstanceState != null) {
			mid = savedInstanceState.getString("mid");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mid", mid);
	}

	@Override
	protected List<ShowLinkedModel> load(int pageNo) {
		// pageNo is not used, so every page request is the same call with the same id.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("action", "General/GetShowByKey");
		map.put("id", mid);
		return HttpRequestHelper.getShowLinkedModelList(map);
	}

	@Override
	protected PowerAdapter<ShowLinkedModel> createAdapter() {
		// imgUrl goes to ivItemImg and title goes to item_title, paired by their place in the two
		// arrays.
		return rows(R.layout.pic_item_layout, new int[] { R.id.ivItemImg, R.id.item_title }, ShowLinkedModel.class,
				new String[] { "imgUrl", "title" });
	}

	@Override
	protected void onItem(ShowLinkedModel item, int position) {
		// NewsPageFragment passes FRAGMENTLAUCH for the same children and keeps the Fragment it
		// gets back; here the result is not kept.
		TemplateTypes.skipToTemplate(getActivity(), item, TemplateTypes.ACTIVITYLAUCH);
	}
}
