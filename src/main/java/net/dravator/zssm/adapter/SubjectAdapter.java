/*
 * Binds SubjectListEntity rows of a subject list through a view binder and an image callback that
 * the constructor registers with PowerAdapter. The binder always hides the state label, shows the
 * bottom divider only under the last row and attaches an ItemClick listener to the row button. A
 * tap opens SubjectListDetailActivity with the subject's id and title, and images go through
 * ImageLoaderUtil.
 */
package net.dravator.zssm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.temple2.activity.SubjectListDetailActivity;
import net.dravator.zssm.entity.SubjectListEntity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * 类说明:
 * 风貌故事专题Adapter
 */
public class SubjectAdapter extends PowerAdapter<SubjectListEntity> {
	
	public SubjectAdapter(Context context, int resource, int[] to, Class<?> cla, String[] from) {
		super(context, resource, to, cla, from);
		this.setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
		this.setViewBinder(viewBinder);
	}

	public class ItemClick implements View.OnClickListener {
		SubjectListEntity subjectListEntity;

		public ItemClick(SubjectListEntity subjectListEntity) {
			super();
			this.subjectListEntity=subjectListEntity;
		}

		//点击进入专题列表详情
		@Override
		public void onClick(View v) {
			// Both the id and the title are read from the entity captured when the row was bound,
			// not from the current position.
			SubjectListDetailActivity.subjectListLaucher(v.getContext(), subjectListEntity.getId(),subjectListEntity.getTitle());
		}
	}

	/**
	 * 
	 * adapter中绑定数据Callback
	 * */
	PowerAdapter.ViewBinder viewBinder = new ViewBinder() {

		@Override
		public void binderViewValue(View parentView, View view, int position) {

			final SubjectListEntity subjectListEntity = getItem(position);

			switch (view.getId()) {
			case R.id.tvActivityState:
				// 活动状态
				view.setVisibility(View.INVISIBLE);
				break;
			case R.id.ibtnClickActivity:
				view.setOnClickListener(new ItemClick(subjectListEntity));
				break;
			case R.id.viewBottomLine:
				// Only the last row shows the divider, so with 4 items position 3 shows it and
				// positions 0 to 2 hide it.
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
	 * adapter更多网络图片的Callback
	 * */
	PowerAdapter.IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new IAdapterLoadNetWorkImgCallBack() {

		@Override
		public void loadImgCallBack(String url, ImageView imageView, int position) {

			ImageLoaderUtil.display(imageView, url);
		}

	};
}
