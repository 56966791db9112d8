/*
 * Shows one paged list of news-style entries (image, title and memo) for the server route held in
 * action. loadData calls BaseFragment's startRefresh only when the adapter is empty. onLoadData, a
 * BaseFragment hook, runs NewsAction with isRefresh, and onPostExecute stops the refresh, replaces
 * or appends rows, and toggles the no-data view and the load-more footer. action and title come
 * from the two-argument constructor and survive recreation through the saved-state bundle.
 */
package net.dravator.zssm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.zssm.action.NewsAction;
import net.dravator.zssm.adapter.NewsAdapter;
import net.dravator.zssm.entity.NewsEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.fragment.BaseFragment;

public class FoodFragment extends BaseFragment {

    private NewsAction foodAction;

    private NewsAdapter foodAdapter;

    /**
     * Server route such as "news/food" from FoodPageFragment, handed to NewsAction before each
     * fetch.
     */
    private String action;

    private String title;

    /**
     * With this constructor, action and title stay null, unless the framework restores them.
     */
    public FoodFragment() {
    }

    /**
     * The values are kept only in fields, not in an arguments bundle, so they persist across
     * recreation only through onSaveInstanceState and onCreate.
     */
    public FoodFragment(String action, String title) {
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
        View view = inflater.inflate(R.layout.news_page_item_layout, null);
        super.initXListView(view);
        super.initNotDataView(view);
        // init runs every time the view is created, so a fresh adapter and action replace any
        // earlier ones and the list starts empty.
        init();
        return view;
    }

    public void init() {
        // Rows use food_item_layout, filled from the NewsEntity fields HTTPFULLNAME, NEWS_TITLE
        // and NEWS_MEMO.
        foodAdapter = new NewsAdapter(getActivity(),
                R.layout.food_item_layout, new int[] {
                        R.id.ivNewsImg, R.id.tvFoodTitle,
                        R.id.tvFoodIntro, R.id.viewBottomLine }, NewsEntity.class,
                new String[] {
                        "HTTPFULLNAME", "NEWS_TITLE", "NEWS_MEMO" });
        setAdater(foodAdapter);
        foodAction = new NewsAction(getActivity());
        foodAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                stopRefresh();
                // Stays 0 when the result is empty, so hasNextPage receives 0 in that case.
                int size = 0;
                Object object = foodAction.getData();
                if (object != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<NewsEntity> alNews = (ArrayList<NewsEntity>) object;
                    if (alNews != null) {
                        size = alNews.size();
                        if (size > 0) {
                            // On a refresh the old rows are cleared before the new ones are added;
                            // on a load-more the new rows are appended. Clearing happens only when
                            // rows arrived, so an empty refresh keeps the previous rows.
                            if (isRefresh) {
                                foodAdapter.clear();
                            }
                            foodAdapter.addAll(alNews, true);
                        }
                    }
                    uiNotDataView.gone();
                    showLoadMore(foodAction.hasNextPage(size));
                } else {
                    // With a null result the footer is hidden. The no-data view changes only
                    // during a refresh, and only when hasData returns true.
                    if (isRefresh) {
                        if (hasData(foodAdapter)) {
                            uiNotDataView.show();
                        }
                    }
                    showLoadMore(false);
                }
            }
        });
    }

    public void loadData() {
        // For example, when the pager selects this tab with 0 rows, a refresh starts; with 5 rows,
        // nothing happens.
        if (foodAdapter != null && foodAdapter.getCount() == 0) {
            startRefresh();
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        if (UIApplication.application.isHasNetWork()) {
            uiNotDataView.gone();
            // The route is set before every execute, so a fragment restored from saved state
            // fetches from the same path.
            foodAction.setNewsAction(action);
            foodAction.execute(isRefresh);
        } else {
            stopRefresh();
            alertView.show(R.drawable.network_error,
                    R.string.network_error);
            if (hasData(foodAdapter)) {
                uiNotDataView.show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        super.onItemClick(parent, view, position, id);
        NewsEntity info = null;
        if (info != null) {
        }
    }
}
