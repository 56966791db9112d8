/*
 * Lists and posts comments for one item. The intent's id goes into map under a key chosen by type;
 * listAction fetches the comments with it, and sendAction posts the text last typed. A successful
 * post clears the box and runs listAction again, so the new comment appears in the list.
 */
package net.dravator.temple2.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.base.adapter.PowerAdapter;

import java.util.HashMap;
import java.util.List;

import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.CommentModel;
import net.dravator.zsyh.data.HttpRequestHelper;
import net.dravator.zsyh.dialog.ToastView;

/**
 * The comments on a photo set (type 700011) or a news item, newest first, and a box to post one.
 */
public class PhotoListCommentActivity extends BaseActivity {

	/**
	 * Base request params shared by both actions; each action copies them, so the action and
	 * content keys added per request never stay here.
	 */
	private final HashMap<String, Object> map = new HashMap<String, Object>();

	private PowerAdapter<CommentModel> adapter;

	private EditText etComment;

	private BaseAction listAction;

	private BaseAction sendAction;

	/**
	 * Text read from the box on the tap, for sendAction to send.
	 */
	private String content;

	public static void commentLauncher(Context context, String themeId, String type) {
		Bundle bundle = new Bundle();
		bundle.putString("id", themeId);
		bundle.putString("type", type);
		launcher(context, PhotoListCommentActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_layout);
		showLeftButton("评论", R.xml.detail_back_click);
		// Type 700011 sends the id as atlasid; any other type, or none, sends it as newsId.
		map.put("700011".equals(getIntent().getStringExtra("type")) ? "atlasid" : "newsId", getIntent().getStringExtra("id"));
		// Binds each comment's userName and content fields to the two text views of a row.
		adapter = new PowerAdapter<CommentModel>(this, R.layout.comment_item_layout,
				new int[] { R.id.tvNickName, R.id.tvContent }, CommentModel.class, new String[] { "userName", "content" });
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		etComment = (EditText) findViewById(R.id.etComment);

		listAction = new BaseAction(this) {
			@Override
			protected Object doInBackground(int pageNo) {
				HashMap<String, Object> list = new HashMap<String, Object>(map);
				list.put("action", "comment/getlist");
				return HttpRequestHelper.getCommentList(list);
			}
		};
		listAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				if (listAction.getData() != null) {
					// The list is cleared before the fetched comments go in, so a reload replaces
					// the rows rather than appending; a null reply keeps the old rows.
					adapter.clear();
					adapter.addAll((List<CommentModel>) listAction.getData(), true);
				}
			}
		});

		sendAction = new BaseAction(this) {
			@Override
			protected Object doInBackground(int pageNo) {
				HashMap<String, Object> comment = new HashMap<String, Object>(map);
				comment.put("action", "comment/savecomment");
				comment.put("content", content);
				// The user id is sent only when someone is logged in.
				if (UIApplication.application.getUserModel() != null) {
					comment.put("userId", UIApplication.application.getUserModel().getId());
				}
				return HttpRequestHelper.submitComment(comment);
			}
		};
		sendAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				if ((Boolean) sendAction.getData()) {
					ToastView.showToast(R.string.status_comment_success);
					etComment.setText("");
					listAction.execute(true);
				} else {
					ToastView.showToast(R.string.status_comment_fail);
				}
			}
		});
		findViewById(R.id.ibtnRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed here, before the action runs, so the send uses the text as it was at the
				// tap.
				content = etComment.getText().toString().trim();
				sendAction.execute(true);
			}
		});
		listAction.execute(true);
	}
}
