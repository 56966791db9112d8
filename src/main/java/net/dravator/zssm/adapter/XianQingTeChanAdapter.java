/*
 * Lays out a flat list of NewsEntity items two per row in a BaseAdapter. getCount turns the item
 * count into a row count; getView maps row n to items 2n and 2n+1 and fills the left and right
 * halves of one recycled layout. Items are only appended with setList or removed with clear. A tap
 * on either half goes to the IOnItemClickCallBack given to setOnItemClickCallBack.
 */
package net.dravator.zssm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.dravator.zssm.entity.NewsEntity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.help.ImageLoaderUtil;

/**
 * 每行显示两列新闻的Adapter
 */
public class XianQingTeChanAdapter<T> extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * LinkedList.get walks the list, so each indexed lookup costs time in proportion to the index.
	 */
	private List<T>        alObjects;

	/**
	 * getCount and getView both derive rows from this value, but ViewHolder has only a left and a
	 * right half.
	 */
	private static final int	 COLUMNSIZE = 2;
	private IOnItemClickCallBack onItemClickCallBack;

	public XianQingTeChanAdapter(Activity context) {

		alObjects = new LinkedList<T>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends to the current entries rather than replacing them. With notify false, the caller must
	 * call notifyDataSetChanged itself.
	 */
	public void setList(ArrayList<T> alObjects, boolean notify) {

		this.alObjects.addAll(alObjects);

		if(notify) {

			notifyDataSetChanged();
		}
	}

	public void clear() {

		alObjects.clear();
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// A new row is inflated and its child views are found once, with the holder stored in the
		// tag; recycled rows reuse that holder.
		if(convertView == null) {

			convertView = inflater.inflate(R.layout.xianqing_techan_item_layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.ivLeftItemImg = (ImageView)convertView.findViewById(R.id.ivLeftItemImg);
			viewHolder.txtLeftTitle = (TextView)convertView.findViewById(R.id.txtLeftTitle);
			viewHolder.rlLeftLayout = (RelativeLayout)convertView.findViewById(R.id.rlLeftLayout);
			viewHolder.ibtnLeft = (ImageButton)convertView.findViewById(R.id.ibtnLeft);
			viewHolder.ivRightItemImg = (ImageView)convertView.findViewById(R.id.ivRightItemImg);
			viewHolder.txtRightTitle = (TextView)convertView.findViewById(R.id.txtRightTitle);
			viewHolder.rlRightLayout = (RelativeLayout)convertView.findViewById(R.id.rlRightLayout);
			viewHolder.ibtnRight = (ImageButton)convertView.findViewById(R.id.ibtnRight);
			viewHolder.viewBottomLine=convertView.findViewById(R.id.viewBottomLine);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder)convertView.getTag();
			// Both pictures are cleared before the new ones are requested, so a recycled row
			// starts with empty images.
			resetView(viewHolder);
		}

		// Row 2 starts at item 4 and its right half is item 5.
		int beforePostion = position * COLUMNSIZE;

		// The cast requires every stored item to be a NewsEntity, whatever T is.
		NewsEntity beforePrictureGridEntity = (NewsEntity)alObjects.get(beforePostion);

		String beiforeImagePath = beforePrictureGridEntity.getHTTPFULLNAME() + "";

		ImageLoaderUtil.display(viewHolder.ivLeftItemImg, beiforeImagePath);
		viewHolder.txtLeftTitle.setText(beforePrictureGridEntity.getNEWS_TITLE() + "");
		viewHolder.ibtnLeft.setOnClickListener(new ItemClickListener(beforePrictureGridEntity));

		// 如果是最后一个了。
		if(position == getCount()-1) {

			// For the last row the right half is filled only when the count is even: with 4 items
			// row 1 shows items 2 and 3, and with 5 items row 2 shows item 4 and leaves the right
			// half INVISIBLE so the left keeps its width.
			if(alObjects.size() % COLUMNSIZE == 0) {

				viewHolder.rlRightLayout.setVisibility(View.VISIBLE);
				int afterPosition = beforePostion + 1;
				fillRightView(afterPosition, viewHolder);
			} else {

				viewHolder.rlRightLayout.setVisibility(View.INVISIBLE);
			}
		} else { // 如果不是最后一个了

			viewHolder.rlRightLayout.setVisibility(View.VISIBLE);
			int afterPosition = beforePostion + 1;
			fillRightView(afterPosition, viewHolder);
		}
		// The divider appears only under the last row and is hidden on recycled rows.
		if(position == getCount()-1) {
			viewHolder.viewBottomLine.setVisibility(View.VISIBLE);
		}else {
			viewHolder.viewBottomLine.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void fillRightView(int position, ViewHolder viewHolder) {

		// The position here is an index into the flat item list, not a row number.
		NewsEntity afterNewsEntity = (NewsEntity)alObjects.get(position);
		String afterImagePath = afterNewsEntity.getHTTPFULLNAME() + "";
		viewHolder.txtRightTitle.setText(afterNewsEntity.getNEWS_TITLE() + "");
		viewHolder.ibtnRight.setOnClickListener(new ItemClickListener(afterNewsEntity));
		ImageLoaderUtil.display(viewHolder.ivRightItemImg, afterImagePath);
	}

	/**
	 * <p>
	 * 方法说明:重置view，避免错乱
	 * </p>
	 * 
	 * @param viewHolder
	 */
	public void resetView(ViewHolder viewHolder) {

		if(viewHolder != null) {

			viewHolder.ivLeftItemImg.setImageDrawable(null);
			viewHolder.ivRightItemImg.setImageDrawable(null);
		}
	}

	static class ViewHolder {

		ImageView	ivLeftItemImg;
		TextView	txtLeftTitle;
		RelativeLayout rlLeftLayout;
		ImageButton	 ibtnLeft;
		ImageView ivRightItemImg;
		TextView txtRightTitle;
		RelativeLayout rlRightLayout;
		ImageButton	 ibtnRight;
		View viewBottomLine;
	}

	public interface IOnItemClickCallBack {

		public void onItemclickCallBack(NewsEntity newsEntity);
	}

	@Override
	public int getCount() {

		int itemCount = 0;

		if(alObjects == null) {

			itemCount = 0;
		} else {

			int size = alObjects.size();

			// Rounds up: 4 items give 2 rows, 5 give 3, and 0 give 0.
			if(size % COLUMNSIZE == 0) {

				itemCount = size / COLUMNSIZE;
			} else {

				itemCount = (size / COLUMNSIZE) + 1;
			}
		}

		return itemCount;
	}

	@Override
	public T getItem(int position) {

		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public void setOnItemClickCallBack(IOnItemClickCallBack onItemClickCallBack) {

		this.onItemClickCallBack = onItemClickCallBack;
	}

	public class ItemClickListener implements View.OnClickListener {

		public NewsEntity newsEntity;

		public ItemClickListener(NewsEntity newsEntity) {

			this.newsEntity = newsEntity;
		}

		@Override
		public void onClick(View v) {

			// Every tap calls the callback, so setOnItemClickCallBack must have been called before
			// the first click.
			onItemClickCallBack.onItemclickCallBack(newsEntity);
		}
	}
}
