/*
 * Builds a home screen of swipeable pages, one per column, from the columns fetched with the key
 * "IndexList". Each column model becomes a fragment through TemplateTypes.skipToTemplate in
 * FRAGMENTLAUCH mode, and addData receives the fragments together with their models. A broadcast
 * named "userChange" plus the last package segment rebuilds the pages from the cached columns,
 * keeping default or chosen ones and dropping vip columns for users below level 2. The edit button
 * opens the column panel and, on closing, rebuilds the pages in the panel's order. When the page
 * changes, a DtFragment on the page left behind is paused.
 */
package net.dravator.main.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.zsyh.common.TemplateTypes;
import net.dravator.main.help.ColumnsHelp;
import net.dravator.main.view.NMColumnsView;
import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.bean.UserModel;
import net.dravator.temp.help.UserChangeReceiver;
import net.dravator.temp.view.UITabViewPager;
import net.dravator.zssm.fragment.DtFragment;
import net.dravator.zsyh.activity.R;

public class NMHomeFragment extends  BasePageFragment {
	private boolean isOpen = false;//首页栏目是否展开顶部隐藏状态
	private NMColumnsView flColumns;//栏目内容
	/**
	 * Stays -1 until the first pageChange.
	 */
	private int logPosition = -1;//记录页面滑动切换的索引
	private ImageButton  ibtnCloumns;//栏目编辑按钮
	private ShowLinkedModelAction horizontalAction;//获取更多栏目的action
	/**
	 * Full column list from the last load; null until the request returns, and initItemData does
	 * nothing while it is null or empty.
	 */
	private ArrayList<Object> allItem = null;
	private UserChangeReceiver userChangeReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.home_nm_fragment, null);
		viewPager = (UITabViewPager) view.findViewById(R.id.viewPager);
		proloading = (ProgressBar) view.findViewById(R.id.proloading);
		tabTVNavigation = (PagerSlidingTabView) view.findViewById(net.dravator.dangzeng.R.id.tabTVNavigation);
		init();
		ibtnCloumns = (ImageButton) view.findViewById(R.id.ibtnCloumns);
		flColumns = (NMColumnsView) view.findViewById(R.id.flColumns);
		// The column panel and its edit button both start hidden.
		flColumns.setVisibility(View.GONE);
		ibtnCloumns.setBackgroundResource(R.drawable.btn_column_edit_show_click);
		ibtnCloumns.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A view built again registers anew, so the receiver of the last build goes first.
		if (userChangeReceiver != null) {
			getActivity().unregisterReceiver(userChangeReceiver);
		}
		userChangeReceiver = new UserChangeReceiver();
		String packs = UIApplication.getInstance().getPackageName();
		// Takes the text after the last dot, so "a.b.app" gives "app" and the action
		// "userChangeapp". With no dot, lastIndexOf gives -1 and the whole name is used.
		String appSign = packs.substring(packs.lastIndexOf(".") + 1, packs.length());
		IntentFilter mfilter = new IntentFilter("userChange" + appSign);
		// Unregistered in onDestroy, or above when the view is built again. Registration happens
		// only here, so the receiver is null if this method never ran.
		getActivity().registerReceiver(userChangeReceiver, mfilter);
		userChangeReceiver.setUserChangeListener(new UserChangeReceiver.UserChangeListener() {
			@Override
			public void change() {
				// The panel gets the full list, which is still null if the request has not
				// returned.
				flColumns.setAllData(allItem);
				initItemData();//重置tab名称
			}
		});
		initData();
		ibtnCloumns.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flColumns.setVisibility(View.VISIBLE);
				// isOpen true means the column panel is showing. Closing it turns the edited
				// column order into pages, one fragment-mode template per column, then returns to the
				// current page.
				if(isOpen){
					ibtnCloumns.setBackgroundResource(R.drawable.btn_column_edit_show_click);
					flColumns.setVisibility(View.GONE);
					// Every panel entry is cast to ShowLinkedModel. An exception from addData is
					// only printed, and the view pager still moves to the current page.
					final ArrayList<Object> items = flColumns.getTabColumns();
					if(items != null && items.size()!=0){
						ArrayList<Fragment> alArrayList = new ArrayList<Fragment>();
						for (int i = 0; i < items.size(); i++) {
							ShowLinkedModel navigation = (ShowLinkedModel) items.get(i);
							alArrayList.add(TemplateTypes.skipToTemplate(getActivity(), navigation, TemplateTypes.FRAGMENTLAUCH));
						}
						try {
							addData(alArrayList, items);
						} catch (Exception e) {
							System.out.println(e.toString());
						}
					}
					viewPager.setCurrentItem(currentPage());
					// 关闭列表
					flColumns.close(true);
				}else{
					// The panel opens at the index of the page now showing.
					flColumns.open(currentPage());
					flColumns.setVisibility(View.VISIBLE);
					ibtnCloumns.setBackgroundResource(R.drawable.btn_column_edit_close_click);
				}
				// Toggled after either branch, so each tap switches between opening and closing.
				isOpen = !isOpen;
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		// A new action is made on each call, and the progress bar shows while its request runs.
		horizontalAction = new ShowLinkedModelAction(getActivity());
		horizontalAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				proloading.setVisibility(View.VISIBLE);
			};

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				proloading.setVisibility(View.GONE);
				Object object = horizontalAction.getData();
				if (object != null) {
					// Every element is cast to ShowLinkedModel, so a different type would throw
					// here.
					allItem = (ArrayList<Object>) object;
					ArrayList<ShowLinkedModel> models = new ArrayList<ShowLinkedModel>();
					for (int i = 0; i < allItem.size(); i++) {
						models.add((ShowLinkedModel)allItem.get(i));
					}
					// Unlike initItemData, every loaded column becomes a page, with no default,
					// chosen or vip filter.
					BindData(models);
				}

			}
		});

		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", "General/GetShowByKey");
		requestParams.put("key", "IndexList");
		horizontalAction.setRequestParams(requestParams);
		horizontalAction.execute(true);
	}
	
	/**通过首页全部栏目选择标记产生首页选择栏目列表**/
	private void initItemData(){
		 // A column is kept when isDefault is 1 or ColumnsHelp holds its id, and a vip 1 column
		 // also needs a level 2 user. For A (default, vip 0), B (chosen, vip 1) and C (neither), a
		 // guest gets A and a level 2 user gets A and B.
		 if(allItem == null || allItem.size()==0) return;
		ArrayList<Fragment> alArrayList = new ArrayList<Fragment>();
		ArrayList<Object> columns = new ArrayList<Object>();
		for (int i = 0; i < allItem.size(); i++) {
			ShowLinkedModel navigation = (ShowLinkedModel) allItem.get(i);
			if (navigation.getIsDefault() == 1||
					  ColumnsHelp.getInstance().contains(navigation.getId()+"")) {
			  if(navigation.getVip() == 1){
					if(UIApplication.getInstance().getUserModel() != null){
						UserModel user = UIApplication.getInstance().getUserModel();
						if(user.getLevel() == 2){
							columns.add(allItem.get(i));
							alArrayList.add(TemplateTypes.skipToTemplate(getActivity(), navigation, TemplateTypes.FRAGMENTLAUCH));
						} 
					}
				} else {
					columns.add(allItem.get(i));
					alArrayList.add(TemplateTypes.skipToTemplate(getActivity(), navigation, TemplateTypes.FRAGMENTLAUCH));
				}	
			}
		}
		try {
			addData(alArrayList,columns);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
 
	
	/**
	 * 绑定数据源
	 * 
	 * @param datas
	 *            栏目列表
	 */
	public void BindData(List<ShowLinkedModel> datas) {
		ArrayList<Object> alObjects = new ArrayList<Object>();
		 // Null or empty input returns before addData, so the pages already shown stay.
		 if(datas == null || datas.size()==0) return;
			ArrayList<Fragment> alArrayList = new ArrayList<Fragment>();
			for (int i = 0; i < datas.size(); i++) {
				ShowLinkedModel navigation = datas.get(i);
				alObjects.add(navigation);
				alArrayList.add(TemplateTypes.skipToTemplate(getActivity(), navigation, TemplateTypes.FRAGMENTLAUCH));
			}
			// Unlike the other callers, this one does not catch exceptions from addData, so they
			// propagate.
			addData(alArrayList,alObjects);
			
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (userChangeReceiver != null) {
			getActivity().unregisterReceiver(userChangeReceiver);
		}
		// Drops the image loader's memory cache and asks the runtime for a garbage collection.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	@Override
	protected void pageChange(int position) {
		// onPause is called directly on the DtFragment at the previous index. Moving from page 2
		// to page 3 pauses page 2 if it is a DtFragment and records 3. On the first call, -1 skips
		// this step, and a repeated position pauses that same page again.
		if (-1 != logPosition &&
				pagerFragmentAdapter.getItem(logPosition) instanceof DtFragment) {
			DtFragment dtFragment = (DtFragment) pagerFragmentAdapter.getItem(logPosition);
			dtFragment.onPause();
		}
		if (logPosition != position) {
			logPosition = position;
		}
	}
	
}
