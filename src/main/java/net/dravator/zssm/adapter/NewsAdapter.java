/*
 * Extends PowerAdapter with two hooks set in the constructor: a view binder that toggles the
 * bottom line, and a callback that loads each row's image URL through ImageLoaderUtil.
 */
package net.dravator.zssm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.zssm.entity.NewsEntity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * News rows: the bound fields, the entry's image, and a bottom line under the last row only.
 */
public class NewsAdapter extends PowerAdapter<NewsEntity> {

	public NewsAdapter(Context context, int resource, int[] to, Class<?> cla, String[] from) {
		super(context, resource, to, cla, from);
		// Both fields are already set here, since field initialisers run after super returns.
		setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
		setViewBinder(viewBinder);
	}

	ViewBinder viewBinder = new ViewBinder() {

		@Override
		public void binderViewValue(View parentView, View view, int position) {
			if (view.getId() == R.id.viewBottomLine) {
				// With 5 rows only position 4 shows it; the rest are GONE and take no space.
				view.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
			}
		}
	};

	IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new IAdapterLoadNetWorkImgCallBack() {

		@Override
		public void loadImgCallBack(String url, ImageView imageView, int position) {
			ImageLoaderUtil.display(imageView, url);
		}
	};
}
