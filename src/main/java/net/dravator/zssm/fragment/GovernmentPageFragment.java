/*
 * Builds a two-tab page where a title bar of radio items and a ViewPager holding two
 * GovernmentFragment lists, created with different path strings, drive each other. Tapping a tab
 * moves the pager. Selecting a page, by swipe or by tap, sets the host's side-menu mode, asks that
 * page to load its data, sets the activity title and highlights the matching tab. The title bar
 * layer is also registered with the host activity, which calls back to show the current page's
 * title or to reset it. init must run after the views are found, and the host activity must be a
 * FragmentHomeActivity.
 */
package net.dravator.zssm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.dravator.zssm.adapter.PagerFragmentAdapter;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.fragment.BaseFragment;
import net.dravator.zsyh.help.SlidingViewPagerHelp;
import net.dravator.zsyh.view.RadioEntity;
import net.dravator.zsyh.view.TitleBarAnimView;
import net.dravator.zsyh.view.UITitleBar;

/**
 * 页面框架
 */
public class GovernmentPageFragment extends BaseFragment {
	
	
	private UITitleBar uiTitleBar;// 标题栏
	private ViewPager viewPager;// 分页
	private PagerFragmentAdapter pagerFragmentAdapter;
	private GovernmentFragment governmentFragment;
	/**
	 * Set in init by casting the host activity. The menu settings, titles and resetMenuSldingMode
	 * all go through it.
	 */
	private FragmentHomeActivity homeActivity;
	
	/**
	 * Page at position 0, while governmentFragment is page 1. Both are kept so the page listener
	 * can call loadData on them directly.
	 */
	private GovernmentFragment publicityFragment;
	private View titleBarFrameLayout; // 标题层
	/**
	 * 页面初始化
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The container is not passed, so the view is inflated without a parent's layout params.
		View view = inflater.inflate(R.layout.news_tab_page_layout, null);

		titleBarFrameLayout = view
				.findViewById(R.id.titleBarFrameLayout);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// With only two pages and a limit of 3, neither page is destroyed while swiping between
		// them.
		viewPager.setOffscreenPageLimit(3);
		uiTitleBar = (UITitleBar) view.findViewById(R.id.titleBar);

		init();
		return view;
	}

	/**
	 * 初始化监听
	 */
	public void init() {
		// The tab index is used as the pager position unchanged, so the radio items must be added
		// in the same order as the fragments: index 0 and 1 on both sides.
		uiTitleBar.setRadioButtonClickListener(new UITitleBar.RadioButtonClickListener() {
			@Override
			public void itemClick(int position) {
				if (viewPager != null) {
					viewPager.setCurrentItem(position); // 设置页面
				}
			}
		});

		// 标题层的初始化
		ArrayList<RadioEntity> radioEntities = new ArrayList<RadioEntity>();
		RadioEntity radioEntitySm = new RadioEntity();
		radioEntitySm.setDefaultbg(R.drawable.title_bar_bg_defalut);
		radioEntitySm.setSelectbg(R.drawable.title_bar_bg_select);
		// The same escaped text is used as the activity title for position 0 at both title-setting
		// places, so the tab label and the title match.
		radioEntitySm.setItemTxt("\u516c\u544a\u516c\u793a");
		radioEntitySm.setTextSize(16);
		radioEntities.add(radioEntitySm);
		
		RadioEntity radioEntityWorld = new RadioEntity();
		radioEntityWorld.setDefaultbg(R.drawable.title_bar_bg_defalut);
		radioEntityWorld.setSelectbg(R.drawable.title_bar_bg_select);
		radioEntityWorld.setItemTxt("\u653f\u5e9c\u516c\u5f00");
		radioEntityWorld.setTextSize(16);
		radioEntities.add(radioEntityWorld);

		uiTitleBar.addRadion(radioEntities);

		homeActivity = (FragmentHomeActivity) getActivity();
		// When shown, the title follows the current page for positions 0 and 1 and is left
		// unchanged for any other position. When hidden, the activity's title is reset.
		homeActivity.setTitleView(titleBarFrameLayout,
				new TitleBarAnimView.TitleBarAnimListener() {
					@Override
					public void show(boolean isShow) {
						if (isShow) {
							switch (viewPager.getCurrentItem()) {
							case 0:
								homeActivity.setTitle("\u516c\u544a\u516c\u793a");
								break;
							case 1:
								homeActivity.setTitle("\u653f\u5e9c\u516c\u5f00");
								break;
							default:
								break;
							}
						} else {
							homeActivity.resetTitle();
						}
					}
				});

		// The child fragment manager is used because the pages are nested inside this fragment.
		pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager());

	    ArrayList<Fragment> alArrayList = new ArrayList<Fragment>();
	    // The assignment inside add keeps a reference for the loadData calls, and the add order
	    // fixes which page sits at which position.
	    alArrayList.add(publicityFragment = new GovernmentFragment("news/notice"));
	    alArrayList.add(governmentFragment = new GovernmentFragment("news/government"));

	    pagerFragmentAdapter.setFragments(alArrayList);

		viewPager.setAdapter(pagerFragmentAdapter);// 绑定适配器
		
		// 为页面添加事件
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Position 0 uses menu mode 0 and position 1 uses mode 1, both with the same touch
				// mode. Any other position only reaches selectItem.
				switch (position) {
				case 0:
					homeActivity.menu.setMode(0); // 设置侧边栏模式
					homeActivity.menu.setTouchModeAbove(1); //设置可以滑出范围
					publicityFragment.loadData();
					homeActivity.setTitle("\u516c\u544a\u516c\u793a");
					break;
				case 1:
					homeActivity.menu.setMode(1); // 设置侧边栏模式
					homeActivity.menu.setTouchModeAbove(1); //设置可以滑出范围
					governmentFragment.loadData();
					homeActivity.setTitle("\u653f\u5e9c\u516c\u5f00");
					break;
				}
				// Keeps the tab highlight in step when the page changes by swipe rather than by
				// tap.
				uiTitleBar.selectItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
		// Uses the same menu settings as case 0, because the pager starts on position 0, and
		// loads its list once the pager has made the pages' views.
		homeActivity.menu.setMode(0); // 设置侧边栏模式
		homeActivity.menu.setTouchModeAbove(1); //设置可以滑出范围
		viewPager.post(new Runnable() {
			@Override
			public void run() {
				publicityFragment.loadData();
			}
		});
	}
 
	/**
	 * 重置滑动模式
	 */
	public void resetMenuSldingMode(){
		if(viewPager != null){
			// Passes the current index and the pager's count of attached child views, not the
			// adapter's page count.
			SlidingViewPagerHelp.resetSlidingMode(viewPager.getCurrentItem(), viewPager.getChildCount(), homeActivity.menu);// 设置是否开启左侧和右侧边栏
		}
	}

}
