/*
 * Shows the general subject list, paging through SubjectAction and filling a SubjectAdapter.
 * onCreateView sets up the base list and no-data views. onActivityCreated builds the adapter and
 * the action listener and then starts a refresh. onLoadData fetches with getSubjectList, or
 * reports a network error when offline.
 */
package net.dravator.zssm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.dravator.zssm.action.SubjectAction;
import net.dravator.zssm.adapter.SubjectAdapter;
import net.dravator.zssm.entity.SubjectListEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.fragment.BaseFragment;

public class SubjectFragment extends BaseFragment {

	private SubjectAction subjectAction;
	private SubjectAdapter subjectAdapter;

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
		subjectAdapter = new SubjectAdapter(getActivity(),
				R.layout.sm_release_item_layout, // ListItem的XML实现
				// 动态数组与ListItem对应的子项
				new int[] { R.id.ivActivityImg, R.id.tvActivityState,
						R.id.ibtnClickActivity, R.id.viewBottomLine },
				SubjectListEntity.class, new String[] { "imgUrl", "title" });

		setAdater(subjectAdapter);
		subjectAction = new SubjectAction(getActivity());
		subjectAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				stopRefresh();
				Object object = subjectAction.getData();
				if (object != null) {
					ArrayList<SubjectListEntity> alNews = (ArrayList<SubjectListEntity>) object;
					int size = 0;
					if (alNews != null) {
						size = alNews.size();
						// A refresh replaces the rows only when the new page is non-empty;
						// otherwise the current rows stay.
						if (size > 0) {
							if (isRefresh) {
								subjectAdapter.clear();
							}
							subjectAdapter.addAll(alNews, true);
						}
					}
					// 刷新数据之后，隐藏无数据View
					uiNotDataView.gone();
					showLoadMore(subjectAction.hasNextPage(size));
				} else {
					// On a null result load-more is switched off, and the no-data view shows only
					// on a refresh where hasData holds.
					if (isRefresh && hasData(subjectAdapter)) {
						uiNotDataView.show();
					}
					showLoadMore(false);
				}
			}
		});
		// Called after setTaskListener, so the first result reaches the listener.
		startRefresh();
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		if(UIApplication.application.isHasNetWork()){
			uiNotDataView.gone();
			subjectAction.getSubjectList(isRefresh);
		}else{
			// With no network nothing is requested. The refresh is stopped here because no result
			// will reach the listener to stop it.
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			if (hasData(subjectAdapter)) {
				uiNotDataView.show();
			}
		}
	}
}
