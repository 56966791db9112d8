/*
 * Hosts three FoodFragment tabs in a ViewPager, each for its own server route, and ties them to a
 * radio-style title bar. Tapping a title bar item moves the pager. A page change selects that
 * item, sets the home activity's title, adjusts the activity's sliding menu, and asks that tab to
 * load if it is empty. The title bar frame is also registered with FragmentHomeActivity, whose
 * show callback sets or resets the title by current page. Casting getActivity() requires the host
 * to be a FragmentHomeActivity.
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

public class FoodPageFragment extends BaseFragment {

    /**
     * All three tab fields keep the exact instances given to the adapter, so the page listener can
     * call loadData on them.
     */
    private FoodFragment foodFragment;

    private FoodFragment telFragment;

    private FoodFragment stayFragment;

    private ViewPager viewPager;

    private View titleBarFrameLayout;

    private UITitleBar uiTitleBar;

    private FragmentHomeActivity homeActivity;

    private PagerFragmentAdapter pagerFragmentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_tab_page_layout, null);
        titleBarFrameLayout = view.findViewById(R.id.titleBarFrameLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // A limit of 3 covers every neighbour of any page among the three, so once built the tabs'
        // views and loaded lists are kept as the user switches pages.
        viewPager.setOffscreenPageLimit(3);
        uiTitleBar = (UITitleBar) view.findViewById(R.id.titleBar);
        init();
        return view;
    }

    public void init() {
        // The item position is used directly as the pager index, so title bar order must match
        // fragment order.
        uiTitleBar.setRadioButtonClickListener(new UITitleBar.RadioButtonClickListener() {

            @Override
            public void itemClick(int position) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        // The three entries are in the same order as the fragments added below and the case 0 to 2
        // titles.
        ArrayList<RadioEntity> radioEntities = new ArrayList<RadioEntity>();
        RadioEntity radioEntitySm = new RadioEntity();
        radioEntitySm.setDefaultbg(R.drawable.title_bar_bg_defalut);
        radioEntitySm.setSelectbg(R.drawable.title_bar_bg_select);
        radioEntitySm.setItemTxt("餐饮美食");
        radioEntitySm.setTextSize(16);
        radioEntities.add(radioEntitySm);

        RadioEntity radioEntityWorld = new RadioEntity();
        radioEntityWorld.setDefaultbg(R.drawable.title_bar_bg_defalut);
        radioEntityWorld.setSelectbg(R.drawable.title_bar_bg_select);
        radioEntityWorld.setItemTxt("外卖电话");
        radioEntityWorld.setTextSize(16);
        radioEntities.add(radioEntityWorld);

        RadioEntity radioEntityVideo = new RadioEntity();
        radioEntityVideo.setDefaultbg(R.drawable.title_bar_bg_defalut);
        radioEntityVideo.setSelectbg(R.drawable.title_bar_bg_select);
        radioEntityVideo.setItemTxt("酒店住宿");
        radioEntityVideo.setTextSize(16);
        radioEntities.add(radioEntityVideo);

        uiTitleBar.addRadion(radioEntities);
        
        // Throws ClassCastException if the host activity is not a FragmentHomeActivity.
        homeActivity = (FragmentHomeActivity) this.getActivity();
        homeActivity.setTitleView(titleBarFrameLayout, new TitleBarAnimView.TitleBarAnimListener() {

            @Override
            public void show(boolean isShow) {
                // When shown, the title comes from the current page, for example "外卖电话" on page 1.
                // When hidden, the activity's own title is restored.
                if (isShow) {
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            homeActivity.setTitle("餐饮美食");
                            break;
                        case 1:
                            homeActivity.setTitle("外卖电话");
                            break;
                        case 2:
                            homeActivity.setTitle("酒店住宿");
                            break;
                        default:
                            break;
                    }
                } else {
                    homeActivity.resetTitle();
                }
            }
        });
        
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than the activity.
        pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager());
        ArrayList<Fragment> alArrayList = new ArrayList<Fragment>();
        alArrayList.add(foodFragment = new FoodFragment("news/food", "餐饮美食"));
        alArrayList.add(telFragment = new FoodFragment("news/takeout", "外卖电话"));
        alArrayList.add(stayFragment = new FoodFragment("news/hotel", "酒店住宿"));
        pagerFragmentAdapter.setFragments(alArrayList);
        viewPager.setAdapter(pagerFragmentAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page 0 sets mode 0 and touch mode 1, and page 2 sets mode 1 and touch mode 1.
                // Page 1 sets only touch mode 2 and keeps the mode of the page left, so moving 0
                // to 1 keeps mode 0 and moving 2 to 1 keeps mode 1.
                switch (position) {
                    case 0:
                        homeActivity.menu.setMode(0);
                        homeActivity.menu.setTouchModeAbove(1);
                        foodFragment.loadData();
                        homeActivity.setTitle("餐饮美食");
                        break;
                    case 1:
                        homeActivity.menu.setTouchModeAbove(2);
                        telFragment.loadData();
                        homeActivity.setTitle("外卖电话");
                        
                        break;
                    case 2:
                        homeActivity.menu.setMode(1);
                        homeActivity.menu.setTouchModeAbove(1);
                        stayFragment.loadData();
                        homeActivity.setTitle("酒店住宿");
                        break;
                    default:
                        break;
                }
                // Keeps the title bar in step with swipes as well as taps.
                uiTitleBar.selectItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for the initial page, so page 0's menu settings
        // are applied here, and its list loads once the pager has made the pages' views.
        homeActivity.menu.setMode(0);
        homeActivity.menu.setTouchModeAbove(1);
        viewPager.post(new Runnable() {

            @Override
            public void run() {
                foodFragment.loadData();
            }
        });
    }

    public void resetMenuSldingMode() {
        if (viewPager != null) {
            // getChildCount is the number of page views the pager currently holds, which need not
            // equal the adapter's page count.
            SlidingViewPagerHelp.resetSlidingMode(viewPager.getCurrentItem(), viewPager.getChildCount(), homeActivity.menu);
        }
    }
}
