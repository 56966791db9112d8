/*
 * Binds HotLineModel rows through PowerAdapter and adds a view binder that shows the view with id
 * viewBottomLine only on the last row.
 */
package net.dravator.zsyh.adapter;

import android.content.Context;
import android.view.View;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.HotLineModel;

public class HotLineAdapter extends PowerAdapter<HotLineModel> {

	public HotLineAdapter(Context context, int resource, int[] resId,
			Class<?> cla, String[] columnName) {
		super(context, resource, resId, cla, columnName);
		// Field initializers run after super returns, so viewBinder is already assigned here.
		setViewBinder(viewBinder);
	}

	ViewBinder viewBinder = new ViewBinder() {

		@Override
		public void binderViewValue(View parentView, View itemView, int position) {
			if (itemView.getId() == R.id.viewBottomLine) {
				if (position == getCount() - 1) {
					itemView.setVisibility(View.VISIBLE);
				} else {
					itemView.setVisibility(View.GONE);
				}
			}
		}
	};
}
