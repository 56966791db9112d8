/*
 * Loads either subject list through NewsAction's post; load records the path and element class,
 * then starts the request. doInBackground checks the status on a raw JsonObject and converts data
 * into an ArrayList of the recorded class, so one parser serves both answers.
 */
package net.dravator.zssm.action;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.dravator.zssm.entity.SubjectDetailListEntity;
import net.dravator.zssm.entity.SubjectListEntity;
import net.dravator.zsyh.data.GsonTools;

/**
 * One page of the subjects (SubjectListEntity), or of the photo sets of one subject
 * (SubjectDetailListEntity).
 */
public class SubjectAction extends NewsAction {

	/**
	 * Element class of the data array, set before each execute and read on the worker thread.
	 */
	private Class<?> entity;

	public SubjectAction(Context context) {
		super(context);
	}

	public void getSubjectList(boolean isRefresh) {
		load("subject/GetSubjectList", SubjectListEntity.class, isRefresh);
	}

	public void getSubjectDetailList(boolean isRefresh, String subjectId) {
		// The subjectId stays in requestParams, so it is also posted with later requests of this
		// action, getSubjectList included.
		requestParams.put("subjectId", subjectId);
		load("subject/GetSubjectDetailList", SubjectDetailListEntity.class, isRefresh);
	}

	private void load(String action, Class<?> entity, boolean isRefresh) {
		setNewsAction(action);
		this.entity = entity;
		execute(isRefresh);
	}

	@Override
	protected Object doInBackground(int pageNo) {
		JsonObject answer = GsonTools.getObject(post(pageNo), JsonObject.class);
		// A missing status or any value other than "2002" is a failure: null keeps the page
		// number.
		if (answer == null || !answer.has("status") || !"2002".equals(answer.get("status").getAsString())) {
			return null;
		}
		// getParameterized builds ArrayList<entity> at run time, e.g.
		// ArrayList<SubjectListEntity>, which a class literal cannot express.
		return new Gson().fromJson(answer.get("data"), TypeToken.getParameterized(ArrayList.class, entity).getType());
	}
}
