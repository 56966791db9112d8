/*
 * Shows the item list of one subject, named by subjectId, under a title bar with a back button,
 * and closes the activity on a swipe. onCreateView sets up the title and the base class's list and
 * no-data views. onActivityCreated then wires the swipe, the adapter and a SubjectAction whose
 * listener merges each result into the adapter, and last it starts a refresh. onLoadData requests
 * the current page, or reports a network error instead when offline. title and subjectId are kept
 * across recreation through the saved state.
 */
package net.dravator.zssm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.dravator.zssm.action.SubjectAction;
import net.dravator.zssm.adapter.SubjectDetailListAdapter;
import net.dravator.zssm.entity.SubjectDetailListEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.fragment.BaseFragment;
import net.dravator.zsyh.view.PageGestureEvent;

public class SubjectDetailListFragment extends BaseFragment {

	private String title = "";
	private SubjectAction subjectAction;
	private SubjectDetailListAdapter subjectDetailListAdapter;
	private String subjectId = "";
	private PageGestureEvent pageGestureEvent;

	public SubjectDetailListFragment() {
	}

	/**
	 * title and subjectId are set here. A fragment recreated by the framework goes through the
	 * no-argument constructor and takes them back from its saved state.
	 */
	public SubjectDetailListFragment(String title, String subjectId) {
		this.title = title;
		this.subjectId = subjectId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework through the no-argument constructor, it takes its values
		// back from the saved state.
		if (savedInstanceState != null) {
			title = savedInstanceState.getString("title");
			subjectId = savedInstanceState.getString("subjectId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putString("title", title);
		outState.putString("subjectId", subjectId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.subject_list_detail_layout, null);
		showLeftButton(view, title, R.xml.detail_back_click);
		setTitleTextColor(Color.parseColor("#121212"));
		setTitleBackgroundRes(R.drawable.list_default);
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//触摸滑动识别
		pageGestureEvent = new PageGestureEvent(getActivity());
		// Swipes are watched on the base class's listView, which exists only after initXListView
		// has run in onCreateView.
		pageGestureEvent.setGestureTouchView(listView, new PageGestureEvent.GestureOrientationListener() {

			@Override
			public void orientation(boolean isLeft) {
				// Only the isLeft direction closes the screen; the other direction is ignored.
				if(isLeft){
					BaseActivity.finishactivity(getActivity());
				}
			}
		});

		subjectDetailListAdapter = new SubjectDetailListAdapter(getActivity(),
				R.layout.news_subject_item_layout, // ListItem的XML实现
				// 动态数组与ListItem对应的子项
				new int[] { R.id.tvSubjectTitle, R.id.ivSubjectImgOne,
						R.id.ivSubjectImgTwo, R.id.ivSubjectImgThree,
						R.id.ibtnSubjectImgOne, R.id.ibtnSubjectImgTwo,
						R.id.ibtnSubjectImgThree, R.id.subjectFrameOne,
						R.id.subjectFrameTwo, R.id.subjectFrameThree,
						R.id.viewBottomLine },
				SubjectDetailListEntity.class, new String[] { "title" });

		setAdater(subjectDetailListAdapter);
		subjectAction = new SubjectAction(getActivity());
		subjectAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Runs for every result, so the refresh is stopped before the data is checked.
				stopRefresh();
				Object object = subjectAction.getData();
				if (object != null) {
					ArrayList<SubjectDetailListEntity> alNews = (ArrayList<SubjectDetailListEntity>) object;
					int size = 0;
					if (alNews != null) {
						size = alNews.size();
						// An empty page adds nothing, and a refresh clears the old rows only when
						// new ones arrive. An empty refresh therefore keeps the previous list.
						if (size > 0) {
							if (isRefresh)
								subjectDetailListAdapter.clear();
							subjectDetailListAdapter.addAll(alNews, true);
						}
					}
					// 刷新数据之后，隐藏无数据View
					uiNotDataView.gone();
					// size stays 0 for an empty list, so hasNextPage is given 0 in that case.
					showLoadMore(subjectAction.hasNextPage(size));
				} else {
					// A null result always turns load-more off, and it shows the no-data view only
					// on a refresh where hasData holds.
					if (isRefresh && hasData(subjectDetailListAdapter)) {
						uiNotDataView.show();
					}
					showLoadMore(false);
				}
			}
		});
		// Comes last, so that subjectAction and the adapter exist before any load uses them.
		startRefresh();
	}
	
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		// Offline, no request is made. The refresh stops, the network error alert shows, and the
		// no-data view follows the same hasData test as a null result.
		if (UIApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
			subjectAction.getSubjectDetailList(isRefresh, subjectId);
		} else {
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			if (hasData(subjectDetailListAdapter)) {
				uiNotDataView.show();
			}
		}
	}
}
