/*
 * Loads one article in the background through a BaseAction whose doInBackground calls
 * HttpRequestHelper.getNewsDetail with the bundle's "id" and "action", then fills the title, text
 * and image views in onPostExecute.
 */
package net.dravator.zsyh.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.bean.NewsDetailModel;
import net.dravator.zsyh.data.HttpRequestHelper;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * 新闻资讯详情: the article of the bundle's "id" from its "action": title, image and text.
 */
public class NewsDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_activity);
		final Bundle bundle = getIntent().getExtras();
		showLeftButton(bundle.getString("title"), R.xml.detail_back_click);
		// Final so the listener below can read getData from it; the page number handed to
		// doInBackground is not used.
		final BaseAction detailAction = new BaseAction(this) {
			@Override
			protected Object doInBackground(int pageNo) {
				return HttpRequestHelper.getNewsDetail(bundle.getString("id"), bundle.getString("action"));
			}
		};
		detailAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				NewsDetailModel detail = (NewsDetailModel) detailAction.getData();
				// A null result leaves the title, text and image as the layout has them.
				if (detail != null) {
					((TextView) findViewById(R.id.tvNewsTitle)).setText(detail.getTitle());
					((TextView) findViewById(R.id.tvContent)).setText(detail.getContent());
					ImageLoaderUtil.displayBig((ImageView) findViewById(R.id.ivNewsImg), detail.getImgUrl());
				}
			}
		});
		detailAction.execute(true);
	}
}
