/*
 * Shows one paged list of text news entries (image and title) for the server route in action, with
 * the same refresh flow as FoodFragment. loadData calls BaseFragment's startRefresh only when the
 * adapter is empty. onLoadData runs NewsAction with isRefresh, and onPostExecute stops the
 * refresh, clears or appends rows, and sets the no-data view and the load-more footer. The route
 * comes from the one-argument constructor and survives recreation through the saved-state bundle.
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

public class GovernmentFragment extends BaseFragment {

    private NewsAction newsAction;

    private NewsAdapter newsAdapter;

    /**
     * Route handed to NewsAction before every fetch. It stays null when the fragment is built with
     * no arguments and there is no saved state.
     */
    private String action;

    public GovernmentFragment() {
    }

    public GovernmentFragment(String action) {
        this.action = action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the framework through the no-argument constructor, it takes its values
        // back from the saved state.
        if (savedInstanceState != null) {
            action = savedInstanceState.getString("action");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read back in onCreate.
        outState.putString("action", action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_page_item_layout, null);
        super.initXListView(view);
        super.initNotDataView(view);
        // init runs each time the view is created, giving a new empty adapter and a new action.
        init();
        return view;
    }

    public void init() {
        // Rows use news_txt_item_layout, filled from the NewsEntity fields HTTPFULLNAME and
        // NEWS_TITLE.
        newsAdapter = new NewsAdapter(getActivity(),
                R.layout.news_txt_item_layout, new int[] {
                        R.id.ivNewsImg, R.id.tvNewsTxt,
                        R.id.viewBottomLine }, NewsEntity.class,
                new String[] {
                        "HTTPFULLNAME", "NEWS_TITLE" });
        setAdater(newsAdapter);
        newsAction = new NewsAction(getActivity());
        newsAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                stopRefresh();
                // Stays 0 for an empty result, and that value is what hasNextPage receives.
                int size = 0;
                Object object = newsAction.getData();
                if (object != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<NewsEntity> alNews = (ArrayList<NewsEntity>) object;
                    if (alNews != null) {
                        size = alNews.size();
                        if (size > 0) {
                            // A refresh replaces the rows and a load-more appends them. Because
                            // clearing needs new rows, an empty refresh keeps what was shown.
                            if (isRefresh) {
                                newsAdapter.clear();
                            }
                            newsAdapter.addAll(alNews, true);
                        }
                    }
                    uiNotDataView.gone();
                    showLoadMore(newsAction.hasNextPage(size));
                } else {
                    // With a null result the load-more footer is hidden. The no-data view is
                    // touched only on a refresh, and only when hasData returns true.
                    if (isRefresh) {
                        if (hasData(newsAdapter)) {
                            uiNotDataView.show();
                        }
                    }
                    showLoadMore(false);
                }
            }
        });
    }

    public void loadData() {
        // Fetches only for an empty list, so returning to a filled tab does not reload it.
        if (newsAdapter != null && newsAdapter.getCount() == 0) {
            startRefresh();
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Offline, the refresh indicator is stopped and the alert is shown instead of fetching.
        if (UIApplication.application.isHasNetWork()) {
            uiNotDataView.gone();
            // The route is set before every execute, so a restored fragment fetches from the same
            // path.
            newsAction.setNewsAction(action);
            newsAction.execute(isRefresh);
        } else {
            stopRefresh();
            alertView.show(R.drawable.network_error,
                    R.string.network_error);
            if (hasData(newsAdapter)) {
                uiNotDataView.show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
