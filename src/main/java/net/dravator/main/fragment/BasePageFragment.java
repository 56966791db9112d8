/*
 * Builds a tabbed screen. onCreateView finds the pager, loading bar and tab strip, then init
 * attaches a fragment adapter to the pager. addData later hands the page fragments and their
 * titles to that adapter, lays out the strip from the adapter's titles, and wires the pager's page
 * events to the strip and to pageChange. init must run before addData, since addData uses the
 * adapters that init creates.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.temp.adapter.TvItemTabAdapter;
import net.dravator.temp.view.UITabViewPager;
import net.dravator.zssm.adapter.PagerFragmentAdapter;
import net.dravator.zsyh.activity.R;

/**
 * 采用Tab导航的栏目Fragment父类：子栏目显示，tab切换逻辑。
 * The subclass finds viewPager, proloading and tabTVNavigation in its layout, then calls init().
 */
public class BasePageFragment extends Fragment {
	// 内容切换区域
	protected UITabViewPager viewPager;

	//标题加载提示
	protected ProgressBar proloading = null;

	//tab栏Adapter
	private TvItemTabAdapter tabAdapter;

	//viewpager内容Fragment Adapter
	protected PagerFragmentAdapter pagerFragmentAdapter;

	protected PagerSlidingTabView tabTVNavigation;

	/**
	 * The tabs and pages of news_page_layout; a subclass with a layout of its own finds them there.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root takes no layout params from the
		// container.
		View view = inflater.inflate(R.layout.news_page_layout, null);
		viewPager = (UITabViewPager) view.findViewById(R.id.viewPager);
		proloading = (ProgressBar) view.findViewById(R.id.proloading);
		tabTVNavigation = (PagerSlidingTabView) view.findViewById(R.id.tabTVNavigation);
		// init runs only after the three views are found, because it sets the adapter on
		// viewPager.
		init();
		return view;
	}

	public void init() {
		tabAdapter = new TvItemTabAdapter(getActivity());
		// The pages belong to this fragment and follow its lifecycle.
		pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerFragmentAdapter);
	}

	/**
	 * 添加子栏目显示数据
	 * @param alArrayList 栏目列表
	 * @param alNavigation 导航列表
	 */
	public void addData(ArrayList<Fragment> alArrayList, ArrayList<Object> alNavigation) {
		// A null or empty navigation list leaves the tab adapter as it is; otherwise the titles
		// are appended to those it already holds.
		if (alNavigation != null && alNavigation.size() > 0) {
			tabAdapter.addTab(alNavigation);
		}
		if (alArrayList != null) {
			pagerFragmentAdapter.setTitle(alNavigation);
			pagerFragmentAdapter.setFragments(alArrayList);
			pagerFragmentAdapter.notifyDataSetChanged();
			// The strip is built after notifyDataSetChanged, so it reads the new page count and
			// titles from the adapter.
			tabTVNavigation.setViewPager(viewPager);
			//滑动tab对齐动画
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					tabTVNavigation.onPageSelected(position);
					pageChange(position);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					tabTVNavigation.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					tabTVNavigation.onPageScrollStateChanged(state);
				}
			});
		}
	}

	/**
	 * 获取当前显示的页码
	 */
	public int currentPage() {
		// Zero-based index of the page the pager shows.
		return viewPager.getCurrentItem();
	}

	/**
	 * The page turned to; for the subclass.
	 */
	protected void pageChange(int position) {
	}
}
