/*
 * Builds a tabbed section screen from a view pager and a tab strip that follows it. onCreate
 * inflates the layout, finds the pager, progress bar and tab strip, and attaches an empty fragment
 * adapter. A subclass then calls addData with its fragments and tab titles. addData fills the
 * adapter, binds the tab strip to the pager and forwards every page event to the strip so its
 * indicator tracks swipes. addData uses fields set in onCreate, so it must run after onCreate.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zssm.adapter.PagerFragmentAdapter;
import net.dravator.temp.adapter.TvItemTabAdapter;
import net.dravator.temp.view.UITabViewPager;
import net.dravator.zsyh.activity.R;

/**
 * 采用Tab导航的栏目Activity父类
 * 包括子栏目显示，tab切换逻辑
 */
public class BasePageActivity extends BaseActivity {
	// 内容切换区域
	protected UITabViewPager viewPager;
  	
  	//标题加载提示
  	protected ProgressBar proloading = null;
  	
  	//tab栏Adapter
  	private TvItemTabAdapter tabAdapter;
	
	//viewpager内容Fragment Adapter
	protected PagerFragmentAdapter pagerFragmentAdapter;
	
	private PagerSlidingTabView tabTVNavigation;

  	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		setContentView(R.layout.base_news_page_layout);
  		super.onCreate(savedInstanceState);
  		viewPager = (UITabViewPager) findViewById(R.id.viewPager);
  		proloading = (ProgressBar) findViewById(R.id.proloading);
  		tabTVNavigation = (PagerSlidingTabView)findViewById(net.dravator.dangzeng.R.id.tabTVNavigation);
		tabAdapter = new TvItemTabAdapter(this);
		
		Log.e("basepage", "in base pagefragment init^");
		
		
		// The adapter starts with no fragments, so the pager shows nothing until addData supplies
		// them.
		pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerFragmentAdapter);
  	}

  	/**
  	 * 添加子栏目显示数据
  	 * @param alArrayList 栏目列表
  	 * @param alNavigation 导航列表
  	 */
  	public void addData(ArrayList<Fragment> alArrayList, ArrayList<Object> alNavigation) {
  		// A null or empty navigation list leaves the tab adapter as it was.
  		if (alNavigation != null && alNavigation.size() > 0){
  			tabAdapter.addTab(alNavigation);
  		}

		// Only a null fragment list skips the pager update, and the titles are passed to the
		// adapter even when they are null.
		if (alArrayList != null) {
			pagerFragmentAdapter.setTitle(alNavigation);
			pagerFragmentAdapter.setFragments(alArrayList);
			// notifyDataSetChanged comes after both setters so the pager reads the new page count
			// before the tab strip is bound to it.
			pagerFragmentAdapter.notifyDataSetChanged();
			
			tabTVNavigation.setViewPager(viewPager);

			//滑动tab对齐动画
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					tabTVNavigation.onPageSelected(position);
					
					Log.e("basepage", "in base pagefragment init position:" + position);
					
				}
				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					tabTVNavigation.onPageScrolled(position, positionOffset,
							positionOffsetPixels);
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
  		// Returns the zero-based index of the page the pager is showing.
  		return viewPager.getCurrentItem();
  	}
  	
}
