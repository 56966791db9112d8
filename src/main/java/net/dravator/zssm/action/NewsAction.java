/*
 * Posts a page request to a settable API path and parses the answer as a news list; subclasses
 * reuse post and change only how the answer is read.
 */
package net.dravator.zssm.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import net.dravator.zssm.entity.NewsListEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.data.GsonTools;
import net.dravator.zsyh.data.HttpPostHeader;

import org.apache.http.message.BasicNameValuePair;

/**
 * One page of the news list of an action (the API path it is posted to): a list of NewsEntity.
 */
public class NewsAction extends BaseAction {

	/**
	 * The path after the server root; must be set before execute, since doInBackground posts to it
	 * on the worker thread.
	 */
	private String action;

	public NewsAction(Context context) {
		super(context);
	}

	public void setNewsAction(String action) {
		this.action = action;
	}

	@Override
	protected Object doInBackground(int pageNo) {
		NewsListEntity list = GsonTools.getObject(post(pageNo), NewsListEntity.class);
		// A null result marks failure, so BaseAction keeps its page number and the same page is
		// asked for again.
		return list != null && "2002".equals(list.getStatus()) ? list.getData() : null;
	}

	/**
	 * Posts the page asked for with the request parameters to the action's path.
	 */
	protected String post(int pageNo) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Paging goes first: page 3 posts pageNo=3 and pageSize=10.
		params.add(new BasicNameValuePair("pageNo", pageNo + ""));
		params.add(new BasicNameValuePair("pageSize", PAGE_SIZE + ""));
		// Every extra parameter is sent as its string form.
		for (Map.Entry<String, Object> param : requestParams.entrySet()) {
			params.add(new BasicNameValuePair(param.getKey(), param.getValue() + ""));
		}
		return HttpPostHeader.getInstance().doPost(params, "http://api.newsapp.example:88/" + action);
	}
}
