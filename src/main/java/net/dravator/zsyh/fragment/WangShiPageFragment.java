/*
 * Tabs by kind: one request without paging fetches the kinds. When it returns, each kind becomes a
 * TxtNewsFragment for its id, without images, titled with the kind's title. The spinner shows
 * while the request runs.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.main.fragment.BasePageFragment;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.bean.NewsModel;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * 网络问政: its kinds as tabs, each the news of its kind.
 */
public class WangShiPageFragment extends BasePageFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Final and local so that the listener can read its data.
		final BaseAction typesAction = new BaseAction(getActivity()) {
			@Override
			protected Object doInBackground(int pageNo) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Only the action is sent, with no id or page.
				map.put("action", "news/GetNewsZgwsModilar");
				return HttpRequestHelper.getWangShiTypes(map);
			}
		};
		typesAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				proloading.setVisibility(View.VISIBLE);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				proloading.setVisibility(View.GONE);
				List<NewsModel> types = (List<NewsModel>) typesAction.getData();
				if (types != null) {
					ArrayList<Fragment> fragments = new ArrayList<Fragment>();
					ArrayList<Object> titles = new ArrayList<Object>();
					for (NewsModel type : types) {
						// Each tab asks "News/getnewslist" for the kind's id.
						fragments.add(new TxtNewsFragment(false, type.getId() + "", "News/getnewslist"));
						titles.add(type.getTitle());
					}
					addData(fragments, titles);
				}
			}
		});
		// Sent again on every onActivityCreated.
		typesAction.execute(true);
	}
}
