/*
 * Fills the left menu's grid from a list of columns. addList replaces the held list and redraws,
 * and getView binds each cell's title, image and title color. The color compares the column's
 * update time with a long that the app saved under the column's id in its settings. That saved
 * value defaults to 0, so a column never marked as seen shows as updated whenever its update time
 * is positive.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * The column grid of the left menu: each column's image and title, the title marked while the
 * column has been updated since the update time saved under its id.
 */
public class LeftMenuAdapter extends BaseAdapter {

	/**
	 * Title color of a column updated since it was last seen; every other column's title is white.
	 */
	private static final int UPDATED = Color.rgb(255, 193, 7);

	private final Context context;
	private final List<ShowLinkedModel> list = new ArrayList<ShowLinkedModel>();

	public LeftMenuAdapter(Context context) {
		this.context = context;
	}

	/** Shows the given columns in place of those shown before. */
	@SuppressWarnings("unchecked")
	public void addList(List columns) {
		list.clear();
		list.addAll(columns);
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ShowLinkedModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled cell when the grid hands one in; inflating against the parent
		// without attaching lets the grid add the cell itself.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.menu_item_layout, parent, false);
		ShowLinkedModel model = getItem(position);
		TextView title = (TextView) view.findViewById(R.id.item_title);
		title.setText(model.getTitle());
		// Example: an update time of 1500 with 1200 saved gives 1500 > 1200, so the marked color;
		// once 1500 or more is saved, the title turns white.
		long seen = SharedPreferencesBase.getInstance(context).getLongParams(model.getId() + "", 0);
		title.setTextColor(model.getUpdateTime() > seen ? UPDATED : Color.WHITE);
		ImageLoaderUtil.display((ImageView) view.findViewById(R.id.item_img), model.getImgUrl());
		return view;
	}
}
