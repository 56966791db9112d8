/*
 * Shows a paged, refreshable list of topic activities fetched through SmActivityAction.
 * onActivityCreated builds the adapter, registers the task listener and starts a refresh.
 * onLoadData runs the action when a network is present and shows an error otherwise. On completion
 * the listener stops the refresh, replaces or appends rows, and turns load-more on or off.
 * loadData lets a parent start loading only once, while the list is still empty.
 */
package net.dravator.zssm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.dravator.zssm.action.SmActivityAction;
import net.dravator.zssm.adapter.NewsSubjectAdapter;
import net.dravator.zssm.entity.SmActivityEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.fragment.BaseFragment;

public class NewsSubjectFragment extends BaseFragment{

	private SmActivityAction smActivityAction; // 专题信息
	private NewsSubjectAdapter newsSubjectAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_page_item_layout, null);
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		newsSubjectAdapter = new NewsSubjectAdapter(getActivity(), R.layout.sm_release_item_layout, new int[]{R.id.ivActivityImg, R.id.tvActivityState, R.id.ibtnClickActivity, R.id.itemFrameLayout}, 
				SmActivityEntity.class, new String[]{"HTTPFULLNAME", "NEWS_SUBTITLE"});
		
		// Hands the adapter to the base fragment's list, which was set up in onCreateView.
		this.setAdater(newsSubjectAdapter);
		
		smActivityAction = new SmActivityAction(getActivity());
		// The listener is set before startRefresh below, so the first result already has a
		// handler.
		smActivityAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			// 成功后刷新界面
			@Override
			public void onPostExecute() {
				stopRefresh();
				// A null result is treated as a failed load. A non-null result is cast unchecked
				// to the entity list.
				Object object = smActivityAction.getData();

				if (object != null) {
					ArrayList<SmActivityEntity> alNews = (ArrayList<SmActivityEntity>) object;

					int size = 0;
					if (alNews != null) {
						size = alNews.size();
						if (size > 0) {
							// On refresh, old rows are cleared before the new ones are added.
							// Otherwise the rows are appended as the next page. For example, 10
							// rows on refresh replace the list, while 10 rows on load-more make it
							// grow by 10.
							if (isRefresh) {
								newsSubjectAdapter.clear(); // 清除数据
							}

							newsSubjectAdapter.addAll(alNews, true);
						}
					}

					uiNotDataView.gone();

					// size stays 0 when the list is empty, so hasNextPage gets 0 in that case.
					showLoadMore(smActivityAction.hasNextPage(size)); // 是否还有下一页
				} else {
					// 如果adapter为空，则显示无网络显示界面
					if (isRefresh && hasData(newsSubjectAdapter)) {
						uiNotDataView.show();
					}

					// After a failed load, load-more is switched off whatever the refresh state.
					showLoadMore(false);
				}
			}
		});
		
		startRefresh();
	}

	/**
	 * 加载数据;
	 */
	@Override
	public void onLoadData() {
		super.onLoadData();

		if (UIApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
			// isRefresh is passed so the action can tell a first-page load from a next-page load.
			smActivityAction.execute(isRefresh);
		} else {
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);

			if (hasData(newsSubjectAdapter)) {
				uiNotDataView.show();
			}
		}
	}
	
	/**
	 * 匣子面板是实现懒加载,当显示后,再去加载相应数据
	 */
	public void loadData(){
		// The adapter only exists after onActivityCreated, so calls made earlier do nothing. Once
		// rows are loaded, further calls do nothing too.
		if(newsSubjectAdapter != null && newsSubjectAdapter.getCount() == 0){
			startRefresh();
		}
	}

}
