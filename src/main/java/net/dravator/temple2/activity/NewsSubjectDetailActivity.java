/*
 * Shows one topic. The launcher puts its id in the intent, onCreate passes it to an
 * SmActivityAction, and when the action finishes the first entity returned fills the title bar,
 * image and text.
 */
package net.dravator.temple2.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.zssm.action.SmActivityAction;
import net.dravator.zssm.entity.SmActivityEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * One topic: its title, image and text, fetched by its id.
 */
public class NewsSubjectDetailActivity extends BaseActivity {

	private SmActivityAction smActivityAction;

	public static void newsSubjectLauncher(Context context, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		launcher(context, NewsSubjectDetailActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_subject_detail_activity);
		showLeftButton("", R.xml.detail_back_click);
		final ImageView ivNewsImg = (ImageView) findViewById(R.id.ivNewsImg);
		final TextView tvNewsTxt = (TextView) findViewById(R.id.tvNewsTxt);
		smActivityAction = new SmActivityAction(this);
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		// The id comes from the extras that newsSubjectLauncher set; it is null if the activity
		// was started without one.
		requestParams.put("id", getIntent().getStringExtra("id"));
		smActivityAction.setRequestParams(requestParams);
		smActivityAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				ArrayList<SmActivityEntity> topics = (ArrayList<SmActivityEntity>) smActivityAction.getData();
				// A null or empty result leaves the screen as laid out; only the first topic is
				// ever shown.
				if (topics != null && topics.size() > 0) {
					SmActivityEntity topic = topics.get(0);
					tvTitle.setText(topic.getNEWS_TITLE());
					ImageLoaderUtil.display(ivNewsImg, topic.getHTTPFULLNAME());
					tvNewsTxt.setText(topic.getNEWS_MEMO());
				}
			}
		});
		smActivityAction.execute(true);
	}
}
