/*
 * Gives the list fragments their shared setup. After inflating a layout whose xListView sits
 * directly inside a SwipeRefreshLayout, a subclass calls initXListView and overrides onLoadData to
 * load the page that isRefresh chooses. Pulling down sets isRefresh to true and tapping the footer
 * sets it to false, each before onLoadData runs. When a load ends, the subclass calls stopRefresh
 * to clear both indicators and showLoadMore to show or hide the footer. The alert view is found or
 * added in onActivityCreated, and showLeftButton must run before the title colour and background
 * setters.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.view.UIAlertView;
import net.dravator.zsyh.view.UINotDataView;

/**
 * The app's fragments: the list with its pull-down refresh and load-more footer, the no-data view,
 * the alert view and the refresh state of the list screens, and the title bar of a layout that
 * holds one.
 */
public class BaseFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Set by initXListView from the view with id xListView; null in fragments that never call it.
	 */
	protected ListView listView;

	/** The list's parent in the layout: pulling the list down starts a refresh. */
	private SwipeRefreshLayout refreshLayout;

	/**
	 * Set by initNotDataView; null unless the subclass calls it on a layout that holds
	 * uiNotDataView.
	 */
	protected UINotDataView uiNotDataView;

	protected UIAlertView alertView;

	/** Whether the load under way starts the list over (page 1) or adds the next page. */
	protected boolean isRefresh;

	/**
	 * The footer's tappable load-more row; the footer itself always stays in the list, and only
	 * this row and the progress bar change visibility.
	 */
	private View footerContent;

	private View footerProgress;

	private View titleLayout;

	private TextView tvTitle;

	/**
	 * The alert view is the activity's: the one its layout holds, else one laid over it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Searched for in the whole activity, so an alert view in the activity's own layout is
		// found before a new one is added.
		alertView = (UIAlertView) getActivity().findViewById(R.id.alertView);
		if (alertView == null) {
			alertView = (UIAlertView) LayoutInflater.from(getActivity()).inflate(R.layout.alert_view_layout, null);
			// addContentView lays the inflated view over the existing content at full size instead
			// of replacing it.
			getActivity().addContentView(alertView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void initXListView(View view) {
		listView = (ListView) view.findViewById(R.id.xListView);
		// The list's direct parent must be a SwipeRefreshLayout, or this cast fails.
		refreshLayout = (SwipeRefreshLayout) listView.getParent();
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				startRefresh();
			}
		});
		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				footerProgress.setVisibility(View.VISIBLE);
				// The progress bar shows until stopRefresh hides it; false makes onLoadData fetch
				// the next page.
				isRefresh = false;
				onLoadData();
			}
		});
		// Added before setAdater, since older Android refuses a footer added after setAdapter;
		// false for isSelectable keeps the footer from being clicked as a list item.
		listView.addFooterView(footer, null, false);
		// Hidden until a subclass learns that another page exists.
		showLoadMore(false);
		listView.setOnItemClickListener(this);
	}

	public void initNotDataView(View view) {
		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
	}

	public void setAdater(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * Called by the pull gesture, which shows its own spinner; this call alone does not show one.
	 */
	public void startRefresh() {
		isRefresh = true;
		onLoadData();
	}

	/**
	 * Clears both load indicators, so a subclass calls it when any load ends, whichever kind
	 * started it; it needs initXListView first.
	 */
	public void stopRefresh() {
		refreshLayout.setRefreshing(false);
		footerProgress.setVisibility(View.GONE);
	}

	/**
	 * Needs initXListView first, since footerContent is null until then.
	 */
	public void showLoadMore(boolean show) {
		footerContent.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * True when the adapter has no rows yet, the case the lists show their no-data view for.
	 */
	public boolean hasData(Adapter adapter) {
		return adapter.getCount() == 0;
	}

	/**
	 * Loads the page isRefresh asks for.
	 */
	public void onLoadData() {
	}

	/**
	 * Does nothing here; list fragments override it, and the footer never reaches it because it
	 * was added as not selectable.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * The title of the title bar in view, and a back button drawn with res that closes the
	 * activity.
	 */
	public void showLeftButton(View view, String title, int res) {
		titleLayout = view.findViewById(R.id.rlTitleLayout);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		View btnBack = view.findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(res);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivity.finishactivity(getActivity());
			}
		});
	}

	/**
	 * Works only after showLeftButton has found the title views; before that the field is null.
	 */
	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	/**
	 * Same rule: showLeftButton must have run, or titleLayout is null.
	 */
	public void setTitleBackgroundRes(int res) {
		titleLayout.setBackgroundResource(res);
	}
}
