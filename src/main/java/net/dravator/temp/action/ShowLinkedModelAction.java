/*
 * Fetches the column list for whatever requestParams the caller set before executing; the page
 * number is ignored, so paging makes no difference.
 */
package net.dravator.temp.action;

import android.content.Context;

import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * The columns of the request params (an action with a key, or with the id of the parent column).
 */
public class ShowLinkedModelAction extends BaseAction {

	public ShowLinkedModelAction(Context context) {
		super(context);
	}

	@Override
	protected Object doInBackground(int pageNo) {
		return HttpRequestHelper.getShowLinkedModelList(requestParams);
	}
}
