/*
 * Binds SmActivityEntity rows of a subject list through two callbacks that the constructor
 * registers with the PowerAdapter base. The view binder hides the state label when the subtitle is
 * empty, gives the last row a bottom margin and attaches a click listener to the row button. The
 * image callback hands each picture URL to ImageLoaderUtil, and a click opens
 * NewsSubjectDetailActivity with the row's news id.
 */
package net.dravator.zssm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.temple2.activity.NewsSubjectDetailActivity;
import net.dravator.zssm.entity.SmActivityEntity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * 类说明:
 * 专题Adapter
 */
public class NewsSubjectAdapter extends PowerAdapter<SmActivityEntity> {

	public NewsSubjectAdapter(Context context, int resource, int[] to, Class<?> cla, String[] from) {
		super(context, resource, to, cla, from);
		// The callback fields are initialised once super() returns, before these lines run, so the
		// references registered here are already set.
		this.setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
		this.setViewBinder(viewBinder);
	}

	/**
	 * Each listener keeps the entity it was built with, so every bind attaches a fresh listener
	 * tied to the row's current item, even on a recycled view.
	 */
	public class ItemClick implements View.OnClickListener {
		SmActivityEntity smActivityEntity;

		public ItemClick(SmActivityEntity smActivityEntity) {
			super();
			this.smActivityEntity=smActivityEntity;
		}

		@Override
		public void onClick(View v) {
			NewsSubjectDetailActivity.newsSubjectLauncher(v.getContext(), smActivityEntity.getNEWS_ID());
		}
	}

	/**
	 * 
	 * adapter中绑定数据Callback
	 * */
	PowerAdapter.ViewBinder viewBinder = new ViewBinder() {

		@Override
		public void binderViewValue(View parentView, View view, int position) {

			// The switch handles only the one child view passed in, so the item is looked up again
			// for each child view of the row.
			final SmActivityEntity smActivityEntity = getItem(position);
			switch (view.getId()) {
			case R.id.tvActivityState:
				// 活动状态
				String newsSubTitle = smActivityEntity.getNEWS_SUBTITLE();
				// INVISIBLE keeps the label's space, so rows with and without a subtitle lay out
				// alike.
				if(TextUtils.isEmpty(newsSubTitle)){
					view.setVisibility(View.INVISIBLE);
				}else {
					view.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.itemFrameLayout:
				// The cast requires the item frame's parent to be a FrameLayout; any other parent
				// type throws ClassCastException here.
				FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) view.getLayoutParams();
				// With 5 items only position 4 gets the 20-pixel bottom margin; the else branch
				// resets recycled rows that were once bound as last.
				if(position==getCount()-1){
					layoutParams.bottomMargin=20;
				}else {
					layoutParams.bottomMargin=0;
				}
				view.setLayoutParams(layoutParams);
				break;
			case R.id.ibtnClickActivity://专题点击
				view.setOnClickListener(new ItemClick(smActivityEntity));
				break;
			}
		}
	};

	/***************************************** 网络图片 *******************************************/

	/**
	 * 
	 * adapter更多网络图片的Callback
	 * */
	PowerAdapter.IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new IAdapterLoadNetWorkImgCallBack() {

		@Override
		public void loadImgCallBack(String url, ImageView imageView, int position) {

			ImageLoaderUtil.display(imageView, url);
		}

	};

}
