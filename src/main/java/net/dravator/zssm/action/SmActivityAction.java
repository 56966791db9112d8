/*
 * Same post as NewsAction to the fixed topic path, only parsed as SmActivityListEntity; an
 * unreadable answer or a status other than "2002" gives null.
 */
package net.dravator.zssm.action;

import android.content.Context;

import net.dravator.zssm.entity.SmActivityListEntity;
import net.dravator.zsyh.data.GsonTools;

/**
 * One page of the topic list, a list of SmActivityEntity; with an "id" request parameter, that
 * topic alone.
 */
public class SmActivityAction extends NewsAction {

	public SmActivityAction(Context context) {
		super(context);
		setNewsAction("subject/getlist");
	}

	@Override
	protected Object doInBackground(int pageNo) {
		SmActivityListEntity list = GsonTools.getObject(post(pageNo), SmActivityListEntity.class);
		return list != null && "2002".equals(list.getStatus()) ? list.getData() : null;
	}
}
