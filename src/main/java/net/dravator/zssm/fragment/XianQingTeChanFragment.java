/*
 * Shows a news list for one action string through NewsAction and an XianQingTeChanAdapter.
 * onActivityCreated builds the adapter and the action listener but, unlike the subject lists,
 * starts no load. loadData() starts a refresh only while the adapter is empty. onLoadData sets the
 * action on NewsAction before executing it. action and title survive recreation through the saved
 * state.
 */
package net.dravator.zssm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.dravator.zssm.action.NewsAction;
import net.dravator.zssm.adapter.XianQingTeChanAdapter;
import net.dravator.zssm.entity.NewsEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.fragment.BaseFragment;

public class XianQingTeChanFragment extends BaseFragment {

	private XianQingTeChanAdapter<NewsEntity> xianQingTeChanAdapter;
	private String action;
	private String title;
	private NewsAction xianQingTeChanAction;

	public XianQingTeChanFragment() {
	}
	
	/**
	 * action and title come from this constructor, or from the saved state of a fragment that the
	 * framework rebuilds. Otherwise the no-argument constructor leaves them null.
	 */
	public XianQingTeChanFragment(String action,String title){
		this.action = action;
		this.title = title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework through the no-argument constructor, it takes its values
		// back from the saved state.
		if (savedInstanceState != null) {
			action = savedInstanceState.getString("action");
			title = savedInstanceState.getString("title");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putString("action", action);
		outState.putString("title", title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shoot_news_page_item_layout, null);
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// No refresh starts here; the first load waits for a call to loadData().
		xianQingTeChanAdapter = new XianQingTeChanAdapter<NewsEntity>(getActivity());
		setAdater(xianQingTeChanAdapter);

		xianQingTeChanAction = new NewsAction(getActivity());
		xianQingTeChanAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				stopRefresh();
				Object object = xianQingTeChanAction.getData();
				if (object != null) {
					ArrayList<NewsEntity> alNews = (ArrayList<NewsEntity>) object;
					int size = 0;
					if (alNews != null) {
						size = alNews.size();
						if (size > 0) {
							if (isRefresh) {
								xianQingTeChanAdapter.clear();
							}
							// setList is used here, where the subject lists call addAll. Rows are
							// cleared first only on a refresh that brings a non-empty page.
							xianQingTeChanAdapter.setList(alNews, true);
						}
					}
					// 刷新数据之后，隐藏无数据View
					uiNotDataView.gone();
					// An empty page passes size 0 to hasNextPage.
					showLoadMore(xianQingTeChanAction.hasNextPage(size));
				} else {
					// A null result turns load-more off, and it shows the no-data view only on a
					// refresh where hasData holds.
					showLoadMore(false);
					if (isRefresh
							&& hasData(xianQingTeChanAdapter)) {
						uiNotDataView.show();
					}
				}
			}
		});
		// Item clicks reach this callback, which does nothing with the entity.
		xianQingTeChanAdapter.setOnItemClickCallBack(new XianQingTeChanAdapter.IOnItemClickCallBack() {
			
			@Override
			public void onItemclickCallBack(NewsEntity newsEntity) {
			}
		});
	}

	/**
	 * Does nothing before onActivityCreated, while the adapter is still null, and nothing once
	 * rows exist. Repeated calls therefore do not reload a filled list.
	 */
	public void loadData() {
		if (xianQingTeChanAdapter != null && xianQingTeChanAdapter.getCount() == 0)
			startRefresh();
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		if (UIApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
			// The action is set on every load, so the value restored in onCreate is the one used.
			xianQingTeChanAction.setNewsAction(action);
			xianQingTeChanAction.execute(isRefresh);
		} else {
			// Offline, the refresh is stopped here because no result will reach the listener.
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			if (hasData(xianQingTeChanAdapter)) {
				uiNotDataView.show();
			}
		}
	}
}
