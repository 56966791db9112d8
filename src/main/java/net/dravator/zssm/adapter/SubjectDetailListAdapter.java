/*
 * Binds SubjectDetailListEntity rows that each show up to three pictures taken from the entry's
 * pics list. No image callback is registered: the view binder reads the first three URLs itself,
 * hides the frame of any picture that is missing, and loads the others through ImageLoaderUtil.
 * Tapping a picture's button opens SubjectPhotoBrowserActivity at that picture's index, and the
 * bottom divider shows only under the last row.
 */
package net.dravator.zssm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;

import java.util.ArrayList;

import net.dravator.temple2.activity.SubjectPhotoBrowserActivity;
import net.dravator.zssm.entity.SubjectDetailImgEntity;
import net.dravator.zssm.entity.SubjectDetailListEntity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * 类说明:
 * 专题详情列表
 */
public class SubjectDetailListAdapter extends PowerAdapter<SubjectDetailListEntity> {
	
	public SubjectDetailListAdapter(Context context, int resource, int[] to, Class<?> cla, String[] from) {
		super(context, resource, to, cla, from);
		this.setViewBinder(viewBinder);
	}

	public class ItemClick implements View.OnClickListener {
		SubjectDetailListEntity subjectDetailListEntity;
		/**
		 * Zero-based index of the tapped picture: 0, 1 or 2 for the first, second or third slot.
		 */
		int index;
		public ItemClick(SubjectDetailListEntity subjectDetailListEntity,int index) {
			super();
			this.subjectDetailListEntity=subjectDetailListEntity;
			this.index=index;
		}

		//风貌故事大图看图
		@Override
		public void onClick(View v) {
			// The numeric id is turned into a String by concatenating it with an empty string.
			SubjectPhotoBrowserActivity.launcher(v.getContext(), subjectDetailListEntity.getId()+"", index, subjectDetailListEntity.getTitle());
		}
	}

	/**
	 * 
	 * adapter中绑定数据Callback
	 * */
	PowerAdapter.ViewBinder viewBinder = new ViewBinder() {

		@Override
		public void binderViewValue(View parentView, View view, final int position) {

			final SubjectDetailListEntity subjectDetailListEntity = getItem(position);
			final ArrayList<SubjectDetailImgEntity> imgUrls=subjectDetailListEntity.getPics();

			// An empty string marks a missing picture; the frame cases below hide their frame when
			// they see it.
			String imageUrlOne="";
			String imageUrlTwo="";
			String imageUrlThree="";
			
			// Each lookup has its own try, so a short list still yields its leading URLs: with 2
			// pictures get(2) throws IndexOutOfBoundsException, the third URL stays empty and
			// subjectFrameThree is hidden. A null list makes all three throw, so all frames are
			// hidden.
			try {
				imageUrlOne=imgUrls.get(0).getImgUrl();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				imageUrlTwo=imgUrls.get(1).getImgUrl();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				imageUrlThree=imgUrls.get(2).getImgUrl();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The cases are not in slot order, but order does not matter because each call handles
			// a single view id.
			switch (view.getId()) {
			case R.id.viewBottomLine:
				if(position==getCount()-1){
					view.setVisibility(View.VISIBLE);
				}else {
					view.setVisibility(View.GONE);
				}
				break;			
			case R.id.subjectFrameOne:
				if(TextUtils.isEmpty(imageUrlOne)){
					view.setVisibility(View.GONE);
				}else {
					view.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ivSubjectImgOne:					
				ImageView ivSubjectImgOne=(ImageView)view;
				// Nothing is loaded for an empty URL; the frame holding this view is hidden by its
				// own case.
				if(!TextUtils.isEmpty(imageUrlOne)){
					ImageLoaderUtil.display(ivSubjectImgOne, imageUrlOne);
				}
				break;
			case R.id.ibtnSubjectImgOne:
				// Button listeners are attached whether or not the slot has a picture.
				view.setOnClickListener(new ItemClick(subjectDetailListEntity, 0));
				break;
				
			case R.id.subjectFrameThree:
				if(TextUtils.isEmpty(imageUrlThree)){
					view.setVisibility(View.GONE);
				}else {
					view.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ivSubjectImgThree:					
				ImageView ivSubjectImgThree=(ImageView)view;
				if(!TextUtils.isEmpty(imageUrlThree)){
					ImageLoaderUtil.display(ivSubjectImgThree, imageUrlThree);
				}
				break;
			case R.id.ibtnSubjectImgThree:
				view.setOnClickListener(new ItemClick(subjectDetailListEntity, 2));
				break;
				
			case R.id.subjectFrameTwo:
				if(TextUtils.isEmpty(imageUrlTwo)){
					view.setVisibility(View.GONE);
				}else {
					view.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ivSubjectImgTwo:					
				ImageView ivSubjectImgTwo=(ImageView)view;
				if(!TextUtils.isEmpty(imageUrlTwo)){
					ImageLoaderUtil.display(ivSubjectImgTwo, imageUrlTwo);
				}
				break;
			case R.id.ibtnSubjectImgTwo:
				view.setOnClickListener(new ItemClick(subjectDetailListEntity, 1));
				break;
		
			}
		}
	};
}
