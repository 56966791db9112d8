/*
 * Fetches the pictures of one photo set by themeId and rebuilds them as ShootDetailImgEntity, so
 * the photo browser can page them.
 */
package net.dravator.zssm.action;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dravator.zssm.entity.ShootDetailImgEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.bean.ShootDetailImgModel;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * The pictures of a photo set, a list of ShootDetailImgEntity.
 */
public class ThemeShootAction extends BaseAction {

	private String themeId;

	public ThemeShootAction(Context context) {
		super(context);
	}

	public void getShootDetailImgList(String themeId) {
		this.themeId = themeId;
		// Always a refresh: the set is loaded whole, with no paging.
		execute(true);
	}

	@Override
	protected Object doInBackground(int pageNo) {
		List<ShootDetailImgModel> pics = HttpRequestHelper.getShootDetailImgList(themeId);
		// No list means failure; the listener then finds null in getData.
		if (pics == null) {
			return null;
		}
		// The same fields, read as the browser's entities.
		Gson gson = new Gson();
		// Wrapped in an ArrayList so the result can grow or shrink, unlike the fixed-size
		// Arrays.asList view.
		return new ArrayList<ShootDetailImgEntity>(Arrays.asList(gson.fromJson(gson.toJsonTree(pics), ShootDetailImgEntity[].class)));
	}
}
