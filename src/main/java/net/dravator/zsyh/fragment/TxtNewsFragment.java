/*
 * The news of a column: params builds the request from action and mid, and each row shows a title
 * and an image view that showImg shows or hides. The three values come from the constructor and
 * are kept in the saved state. A tap hands the news item to TemplateTypes.skipToDetail.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;
import android.view.View;

import com.ab.base.adapter.PowerAdapter;

import java.util.List;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.NewsModel;
import net.dravator.zsyh.common.TemplateTypes;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * A column's news, a row each (with its image when showImg); a tap opens the article.
 */
public class TxtNewsFragment extends PageListFragment<NewsModel> {

	/**
	 * Fixed at construction; false hides every row's image, as WangShiPageFragment asks.
	 */
	private boolean showImg;

	private String mid;

	/**
	 * The server action name, sent as "action"; WangShiPageFragment passes "News/getnewslist".
	 */
	private String action;

	public TxtNewsFragment() {
	}

	public TxtNewsFragment(boolean showImg, String mid, String action) {
		this.showImg = showImg;
		this.mid = mid;
		this.action = action;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework through the no-argument constructor, it takes its values
		// back from the saved state.
		if (savedInstanceState != null) {
			showImg = savedInstanceState.getBoolean("showImg");
			mid = savedInstanceState.getString("mid");
			action = savedInstanceState.getString("action");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys must match the ones onCreate reads back.
		outState.putBoolean("showImg", showImg);
		outState.putString("mid", mid);
		outState.putString("action", action);
	}

	@Override
	protected List<NewsModel> load(int pageNo) {
		return HttpRequestHelper.getNewsModleList(params(action, mid, pageNo));
	}

	@Override
	protected PowerAdapter<NewsModel> createAdapter() {
		PowerAdapter<NewsModel> rows = rows(R.layout.news_txt_item_layout, new int[] { R.id.ivNewsImg, R.id.tvNewsTxt },
				NewsModel.class, new String[] { "imgUrl", "title" });
		rows.setViewBinder(new PowerAdapter.ViewBinder() {
			@Override
			public void binderViewValue(View parentView, View view, int position) {
				// The binder gets every bound view, so only the image view is touched.
				if (view.getId() == R.id.ivNewsImg) {
					// Visibility is set both ways each time because rows are recycled.
					view.setVisibility(showImg ? View.VISIBLE : View.GONE);
				}
			}
		});
		return rows;
	}

	@Override
	protected void onItem(NewsModel item, int position) {
		TemplateTypes.skipToDetail(getActivity(), item);
	}
}
