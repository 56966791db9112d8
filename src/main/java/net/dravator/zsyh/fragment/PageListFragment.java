/*
 * Base of the paged lists. A subclass supplies load and the adapter, and optionally the layout and
 * onItem. onCreateView builds the adapter and a BaseAction whose background step calls load.
 * onActivityCreated starts a refresh, onLoadData sends the request when the network is up, and
 * onPostExecute puts the page into the adapter, replacing the rows on a refresh and appending them
 * otherwise. The adapter and the action belong to one view and are made again with it.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;

import java.util.HashMap;
import java.util.List;

import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * A column's list screen: the rows of load(pageNo), fetched off the UI thread when the screen
 * opens, with load-more, the no-data view and the network alert of BaseFragment, as the zssm lists
 * have them. A tap hands the row to onItem.
 */
public abstract class PageListFragment<T> extends BaseFragment {

	/**
	 * Made anew in every onCreateView; onPostExecute and onItemClick read it.
	 */
	protected PowerAdapter<T> adapter;

	private BaseAction action;

	/** The rows of one page, or null when they cannot be had; off the UI thread. */
	protected abstract List<T> load(int pageNo);

	/**
	 * Called once per onCreateView, before the adapter is handed to the list.
	 */
	protected abstract PowerAdapter<T> createAdapter();

	/**
	 * An override's layout is searched by initXListView and initNotDataView as well.
	 */
	protected int layout() {
		return R.layout.news_page_item_layout;
	}

	protected void onItem(T item, int position) {
	}

	/** The request of a page of a column's list. */
	protected static HashMap<String, Object> params(String action, String mid, int pageNo) {
		// Sent as "mid", unlike the "id" key of CityFragment and NewsPageFragment; pageSize is
		// always BaseAction.PAGE_SIZE.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("action", action);
		map.put("mid", mid);
		map.put("pageNo", pageNo);
		map.put("pageSize", BaseAction.PAGE_SIZE);
		return map;
	}

	/** Rows binding the named fields of cla to the views given, images loaded from their urls. */
	protected PowerAdapter<T> rows(int resource, int[] to, Class<T> cla, String[] from) {
		PowerAdapter<T> rows = new PowerAdapter<T>(getActivity(), resource, to, cla, from);
		// Every image field of a row is loaded from its url by ImageLoaderUtil, which shows the
		// list placeholder until the image arrives.
		rows.setAdapterLoadNetWorkImgCallBack(new PowerAdapter.IAdapterLoadNetWorkImgCallBack() {
			@Override
			public void loadImgCallBack(String url, ImageView imageView, int position) {
				ImageLoaderUtil.display(imageView, url);
			}
		});
		return rows;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layout(), null);
		initXListView(view);
		initNotDataView(view);
		// The adapter must exist before setAdater and before any result arrives, since
		// onPostExecute writes into it.
		adapter = createAdapter();
		setAdater(adapter);
		action = new BaseAction(getActivity()) {
			@Override
			protected Object doInBackground(int pageNo) {
				// Calls load in the background step of BaseAction, with the page number that step
				// is given.
				return load(pageNo);
			}
		};
		action.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				// The pull indicator stops whatever the outcome.
				stopRefresh();
				List<T> list = (List<T>) action.getData();
				if (list != null) {
					if (isRefresh) {
						// A refresh replaces the rows; a load-more keeps them and appends.
						adapter.clear();
					}
					adapter.addAll(list, true);
					uiNotDataView.gone();
					// BaseAction decides from the size of this page whether load-more stays shown.
					showLoadMore(action.hasNextPage(list.size()));
				} else {
					if (isRefresh && hasData(adapter)) {
						uiNotDataView.show();
					}
					// A null result hides load-more and leaves the rows already shown in place.
					showLoadMore(false);
				}
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load starts as soon as the screen opens.
		startRefresh();
	}

	@Override
	public void onLoadData() {
		if (UIApplication.application.isHasNetWork()) {
			// The no-data view is hidden before the request so that it does not show while
			// loading.
			uiNotDataView.gone();
			action.execute(isRefresh);
		} else {
			// Without a network nothing is sent: the refresh stops and the network alert shows.
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			if (hasData(adapter)) {
				uiNotDataView.show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap on a position at or past the adapter's count reaches no item and is ignored.
		if (position < adapter.getCount()) {
			onItem(adapter.getItem(position), position);
		}
	}
}
