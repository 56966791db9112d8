/*
 * Holds the tab items for a list view and shows each as a plain TextView: a column's title, or the
 * item's string form for anything else.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.zsyh.bean.ShowLinkedModel;

/**
 * The tab names of a tabbed screen, one column each.
 */
public class TvItemTabAdapter extends BaseAdapter {

	private final Context context;

	private final ArrayList<Object> tabs = new ArrayList<Object>();

	public TvItemTabAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends to the tabs already held rather than replacing them, then redraws.
	 */
	public void addTab(ArrayList<Object> alNavigation) {
		tabs.addAll(alNavigation);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Object getItem(int position) {
		return tabs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as the TextView it was made as; a null item shows as the text
		// null.
		TextView tab = convertView != null ? (TextView) convertView : new TextView(context);
		Object item = tabs.get(position);
		tab.setText(item instanceof ShowLinkedModel ? ((ShowLinkedModel) item).getTitle() : String.valueOf(item));
		return tab;
	}
}
