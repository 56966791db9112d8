/*
 * Binds SmActivityEntity rows of a feature-story subject list through a view binder and an image
 * callback that the constructor registers with PowerAdapter. Per child view, the binder hides the
 * state label when the subtitle is empty, shows the bottom divider only under the last row, and
 * attaches an ItemClick listener to the row button. The image callback passes each URL straight to
 * ImageLoaderUtil.
 */
package net.dravator.zssm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.zssm.entity.SmActivityEntity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * 类说明:
 * 风貌故事专题Adapter
 */
public class SmActivityAdapter extends PowerAdapter<SmActivityEntity> {
	
	public SmActivityAdapter(Context context, int resource, int[] to, Class<?> cla, String[] from) {
		super(context, resource, to, cla, from);
		this.setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
		this.setViewBinder(viewBinder);
	}

	public class ItemClick implements View.OnClickListener {
		SmActivityEntity smActivityEntity;

		public ItemClick(SmActivityEntity smActivityEntity) {
			super();
			this.smActivityEntity=smActivityEntity;
		}

		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * 
	 * adapter中绑定数据Callback
	 * */
	PowerAdapter.ViewBinder viewBinder = new ViewBinder() {

		@Override
		public void binderViewValue(View parentView, View view, int position) {

			// The item is fetched for each child view, because each call handles a single view id.
			final SmActivityEntity smActivityEntity = getItem(position);

			switch (view.getId()) {
			case R.id.tvActivityState:
				// 活动状态
				String newsSubTitle = smActivityEntity.getNEWS_SUBTITLE();
				// INVISIBLE rather than GONE keeps the label's space, so row height does not
				// depend on whether a subtitle exists.
				if(TextUtils.isEmpty(newsSubTitle)){
					view.setVisibility(View.INVISIBLE);
				}else {
					view.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ibtnClickActivity:
				view.setOnClickListener(new ItemClick(smActivityEntity));
				break;
			case R.id.viewBottomLine:
				// GONE removes the divider's space; with 3 items only position 2 shows it, and the
				// else branch clears it from recycled rows.
				if(position==getCount()-1){
					view.setVisibility(View.VISIBLE);
				}else {
					view.setVisibility(View.GONE);
				}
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
