/*
 * Tabs of a column group. loadData asks the server for the children of mid through childAction.
 * When the answer comes, TemplateTypes turns each child into its screen, and the screens and the
 * children go to addData of BasePageFragment, one tab each. The spinner proloading shows while the
 * request runs, and setParams can switch the group later and reload.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.main.fragment.BasePageFragment;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.common.TemplateTypes;

/**
 * A column group: its child columns as tabs, each the screen of its type.
 */
public class NewsPageFragment extends BasePageFragment {

	private String mid;

	/**
	 * Built in onActivityCreated and null until then, which setParams checks.
	 */
	private ShowLinkedModelAction childAction;

	public NewsPageFragment() {
	}

	public NewsPageFragment(String mid) {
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		childAction = new ShowLinkedModelAction(getActivity());
		childAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// proloading is inherited from BasePageFragment.
				proloading.setVisibility(View.VISIBLE);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				proloading.setVisibility(View.GONE);
				// Null data leaves the tabs as they were; the spinner is hidden either way.
				List<ShowLinkedModel> children = (List<ShowLinkedModel>) childAction.getData();
				if (children != null) {
					ArrayList<Fragment> fragments = new ArrayList<Fragment>();
					for (ShowLinkedModel child : children) {
						fragments.add(TemplateTypes.skipToTemplate(getActivity(), child, TemplateTypes.FRAGMENTLAUCH));
					}
					// The fragments and the children go in the same order, so tab i holds the
					// screen of child i.
					addData(fragments, new ArrayList<Object>(children));
				}
			}
		});
		// The first request is sent here because the action is built with getActivity().
		loadData();
	}

	/**
	 * Another column group to show; refresh loads its columns at once.
	 */
	public void setParams(String id, boolean refresh) {
		mid = id;
		// Before onActivityCreated only the id is stored; the first loadData then sends it, so the
		// new id is not lost.
		if (refresh && childAction != null) {
			loadData();
		}
	}

	private void loadData() {
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", "General/GetShowByKey");
		requestParams.put("id", mid);
		childAction.setRequestParams(requestParams);
		// true is the flag PageListFragment passes as isRefresh on a refresh.
		childAction.execute(true);
	}
}
