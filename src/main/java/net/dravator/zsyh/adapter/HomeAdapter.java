/*
 * Supplies the rows of a list of HomeEntity items. Each item's integer key picks one of five
 * layouts, or an empty View, and the entity's data list fills that layout. addList and clear
 * change a single shared list, which getCount, getItem and getItemViewType read. getView inflates
 * a layout only when the list gives it no view to reuse, caches the layout's children in a
 * ViewHolder stored as the view's tag, and then on every call binds text, images and fresh
 * ItemClickListener objects. Each listener keeps the key and the model it was built with, and on a
 * click it hands them to navigation, playback or menu calls on the host FragmentHomeActivity.
 */
package net.dravator.zsyh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.zssm.entity.HomeEntity;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.NewsModel;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.bean.VideoModel;
import net.dravator.zsyh.common.TemplateTypes;
import net.dravator.zsyh.dialog.ToastView;
import net.dravator.zsyh.help.ImageLoaderUtil;
import net.dravator.zsyh.help.PlayerVideoHelper;

public class HomeAdapter extends BaseAdapter {

	/**
	 * Backing list, created on the first addList; until then getCount and getSize are 0 and
	 * getItem returns null, so the adapter can be attached before any data arrives.
	 */
	private ArrayList<Object> alObjects;
	/**
	 * Taken from the activity's system service in the constructor; used only in getView to inflate
	 * a layout when there is no view to reuse.
	 */
	private LayoutInflater mInflater;
	/**
	 * Row type codes returned by getItemViewType; they double as indexes into ListView's recycle
	 * pools, so each must stay below getViewTypeCount. NEWS_MORE_TYPE is the only public one.
	 */
	private final int NEWS_TXT_TYPE = 0;
	private final int NEWS_VIDEO_TYPE = 1;
	private final int NEWS_ADV_TYPE = 2;
	public static final int NEWS_MORE_TYPE = 3;
	private final int COLUMN_TYPE = 4;
	private final int UNKNOWN_TYPE = 5;
	/**
	 * Host screen: the context for the empty placeholder View, the argument to the navigation and
	 * playback helpers, and the owner of the menu that ItemClickListener opens.
	 */
	private FragmentHomeActivity activity;

	public HomeAdapter(FragmentHomeActivity activity) {
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
	}

	/**
	 * Appends after any items already held, so earlier pages stay in front. The method does not
	 * call notifyDataSetChanged, so the caller must do that for the list to redraw. A null
	 * argument throws from ArrayList.addAll.
	 */
	public void addList(ArrayList<Object> alObject) {
		if (alObjects == null) {
			alObjects = new ArrayList<Object>();
		}
		alObjects.addAll(alObject);
	}

	/**
	 * Empties the list but keeps the instance, so a later addList refills it. It does nothing
	 * before the first addList.
	 */
	public void clear() {
		if (alObjects != null) {
			alObjects.clear();
		}
	}

	@Override
	public int getCount() {
		return alObjects == null ? 0 : alObjects.size();
	}

	/**
	 * Returns the same value as getCount: 0 before the first addList, otherwise the number of
	 * items added and not cleared.
	 */
	public int getSize() {
		return alObjects == null ? 0 : alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// The position must lie in 0 to size - 1, or ArrayList.get throws
		// IndexOutOfBoundsException.
		return alObjects == null ? null : alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Every item must be a HomeEntity, or this cast throws a ClassCastException. getView calls
		// this method first, so a wrong item type fails before any layout is touched.
		HomeEntity homeEntity = (HomeEntity) getItem(position);
		int key = homeEntity.getKey();
		// Maps server keys onto the type constants: 50001 to 0, 50002 to 1, 50003 to 2, 50004 to
		// COLUMN_TYPE (4) and 50006 to NEWS_MORE_TYPE (3). Other keys map to UNKNOWN_TYPE (5).
		// The click keys given to ItemClickListener reuse the server values.
		switch (key) {
		case 50001:
			key = NEWS_TXT_TYPE;
			break;
		case 50002:
			key = NEWS_VIDEO_TYPE;
			break;
		case 50003:
			key = NEWS_ADV_TYPE;
			break;
		case 50004:
			//4个分类
			key = COLUMN_TYPE;
			break;
		case 50006:
			key = NEWS_MORE_TYPE;
			break;
		default:
			key = UNKNOWN_TYPE;
			break;
		}
		return key;
	}

	@Override
	public int getViewTypeCount() {
		// ListView sizes its recycle pool from this. It must exceed every value getItemViewType
		// returns, which is 0 to 4 for the mapped keys and 5 for the others.
		return 6;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type chooses both the layout inflated for a new row and the binding branch below.
		// ListView only passes back a convertView from the same type's pool, so the holder read
		// from the tag always has the fields that branch needs.
		int type = getItemViewType(position);
		ViewHolder holder;
		if (convertView == null) {
			// A new holder is filled only with the children of this type's layout; the other
			// fields stay null.
			holder = new ViewHolder();
			// 每种类型对应一个布局文件
			switch (type) {
			case NEWS_TXT_TYPE:
				convertView = mInflater.inflate(R.layout.home_news_txt_layout,
						null);
				holder.ivNewsTxtOne = (ImageView) convertView
						.findViewById(R.id.ivNewsTxtOne);
				holder.tvNewsTxtTitleOne = (TextView) convertView
						.findViewById(R.id.tvNewsTxtTitleOne);
				holder.llNewsLayoutOne = (LinearLayout) convertView
						.findViewById(R.id.llNewsLayoutOne);
				holder.ivNewsTxtTwo = (ImageView) convertView
						.findViewById(R.id.ivNewsTxtTwo);
				holder.tvNewsTxtTitleTwo = (TextView) convertView
						.findViewById(R.id.tvNewsTxtTitleTwo);
				holder.llNewsLayoutTwo = (LinearLayout) convertView
						.findViewById(R.id.llNewsLayoutTwo);
				holder.ivNewsTxtThree = (ImageView) convertView
						.findViewById(R.id.ivNewsTxtThree);
				holder.tvNewsTxtTitleThree = (TextView) convertView
						.findViewById(R.id.tvNewsTxtTitleThree);
				holder.llNewsLayoutThree = (LinearLayout) convertView
						.findViewById(R.id.llNewsLayoutThree);
				break;
			case NEWS_VIDEO_TYPE:
				convertView = mInflater.inflate(
						R.layout.home_news_video_layout, null);
				holder.ivNewsVideoOne = (ImageView) convertView
						.findViewById(R.id.ivNewsVideoOne);
				holder.tvNewsVideoTitleOne = (TextView) convertView
						.findViewById(R.id.tvNewsVideoTitleOne);
				holder.rlVideoLayoutOne = (RelativeLayout) convertView
						.findViewById(R.id.rlVideoLayoutOne);
				holder.ivNewsVideoTwo = (ImageView) convertView
						.findViewById(R.id.ivNewsVideoTwo);
				holder.tvNewsVideoTitleTwo = (TextView) convertView
						.findViewById(R.id.tvNewsVideoTitleTwo);
				holder.rlVideoLayoutTwo = (RelativeLayout) convertView
						.findViewById(R.id.rlVideoLayoutTwo);
				holder.ivNewsVideoThree = (ImageView) convertView
						.findViewById(R.id.ivNewsVideoThree);
				holder.tvNewsVideoTitleThree = (TextView) convertView
						.findViewById(R.id.tvNewsVideoTitleThree);
				holder.rlVideoLayoutThree = (RelativeLayout) convertView
						.findViewById(R.id.rlVideoLayoutThree);
				break;
			case NEWS_ADV_TYPE:
				convertView = mInflater.inflate(R.layout.home_advert_layout,
						null);
				holder.ivAdvertImg = (ImageView) convertView
						.findViewById(R.id.ivAdvertImg);
				holder.tvBigAdvertTxtNewsTitle = (TextView) convertView
						.findViewById(R.id.tvBigAdvertTxtNewsTitle);
				holder.ibtnAdvert = (ImageButton) convertView
						.findViewById(R.id.ibtnAdvert);
				holder.advertframeLayout = (FrameLayout) convertView
						.findViewById(R.id.advertframeLayout);
				break;
			case NEWS_MORE_TYPE:
				convertView = mInflater.inflate(
						R.layout.more_column_bar_layout, null);
				holder.frameMoreColumn = (FrameLayout) convertView
						.findViewById(R.id.frameMoreColumn);
				break;
			case COLUMN_TYPE:
				convertView = mInflater.inflate(R.layout.home_columns_layout,
						null);
				holder.one = (FrameLayout) convertView
						.findViewById(R.id.home_column_one);
				holder.two = (FrameLayout) convertView
						.findViewById(R.id.home_column_two);
				holder.three = (FrameLayout) convertView
						.findViewById(R.id.home_column_three);
				holder.four = (FrameLayout) convertView
						.findViewById(R.id.home_column_four);
				holder.oneImg = (ImageView) convertView
						.findViewById(R.id.home_column_one_img);
				holder.twoImg = (ImageView) convertView
						.findViewById(R.id.home_column_two_img);
				holder.threeImg = (ImageView) convertView
						.findViewById(R.id.home_column_three_img);
				holder.fourImg = (ImageView) convertView
						.findViewById(R.id.home_column_four_img);
				holder.oneTitle = (TextView) convertView
						.findViewById(R.id.home_column_one_title);
				holder.twoTitle = (TextView) convertView
						.findViewById(R.id.home_column_two_title);
				holder.threeTitle = (TextView) convertView
						.findViewById(R.id.home_column_three_title);
				holder.fourTitle = (TextView) convertView
						.findViewById(R.id.home_column_four_title);
				break;
			default:
				// A row of an unknown key shows nothing.
				convertView = new View(activity);
				break;
			}
			// The tag is set for the placeholder View too, even though its holder is empty. The
			// binding switch below has no branch for UNKNOWN_TYPE, so nothing reads that holder.
			convertView.setTag(holder);

		} else {
			// A reused view keeps the holder built when it was first inflated, which saves calling
			// findViewById on every scroll.
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type) {
		case NEWS_TXT_TYPE:
			// For this row type the data list is expected to hold NewsModel objects in display
			// order; only the first three are used.
			HomeEntity homeEntity = (HomeEntity) getItem(position);
			ArrayList<Object> homeItemEntity = homeEntity.getData();
			// A null data list skips binding altogether, so the row keeps whatever the view showed
			// before.
			if (homeItemEntity != null) {

				if (homeItemEntity.size() > 0) {
					// The casts and gets run inside this try. If an element is not a NewsModel,
					// the exception stops binding for this row with no message, and the slots
					// after it keep their earlier state.
					try {
						NewsModel itemEntityNewsOne = (NewsModel) homeItemEntity
								.get(0);
						holder.llNewsLayoutOne.setVisibility(View.VISIBLE);
						// Each bind makes a new listener that holds this item, which replaces the
						// listener left from the view's earlier use. Clicks on a recycled row
						// therefore open the item it shows now.
						holder.llNewsLayoutOne
								.setOnClickListener(new ItemClickListener(
										50001,
										itemEntityNewsOne));
						String imgUrlOne = itemEntityNewsOne.getImgUrl();
						// A null or empty URL skips the loader call, and the ImageView keeps what
						// it last displayed.
						if (!TextUtils.isEmpty(imgUrlOne)) {
							ImageLoaderUtil.display(holder.ivNewsTxtOne,
									imgUrlOne);
						}

						holder.tvNewsTxtTitleOne.setText(itemEntityNewsOne
								.getTitle());
						// The second and third slots need sizes above 1 and 2; a slot past the
						// list's end is hidden, so a recycled row drops its old items.
						if (homeItemEntity.size() > 1) {// 第二张图片
							NewsModel itemEntityNewsTwo = (NewsModel) homeItemEntity
									.get(1);
							holder.llNewsLayoutTwo.setVisibility(View.VISIBLE);
							holder.llNewsLayoutTwo
									.setOnClickListener(new ItemClickListener(
											50001,
											itemEntityNewsTwo));

							String imgUrlTwo = itemEntityNewsTwo.getImgUrl();
							if (!TextUtils.isEmpty(imgUrlTwo)) {
								ImageLoaderUtil.display(holder.ivNewsTxtTwo,
										imgUrlTwo);
							}

							holder.tvNewsTxtTitleTwo.setText(itemEntityNewsTwo
									.getTitle());
						} else {
							holder.llNewsLayoutTwo.setVisibility(View.GONE);
						}

						if (homeItemEntity.size() > 2) {// 第三张图片
							NewsModel itemEntityNewsThree = (NewsModel) homeItemEntity
									.get(2);
							holder.llNewsLayoutThree.setVisibility(View.VISIBLE);
							holder.llNewsLayoutThree
									.setOnClickListener(new ItemClickListener(
											50001,
											itemEntityNewsThree));

							String imgUrlThree = itemEntityNewsThree
									.getImgUrl();
							if (!TextUtils.isEmpty(imgUrlThree)) {
								ImageLoaderUtil.display(holder.ivNewsTxtThree,
										imgUrlThree);
							}
							holder.tvNewsTxtTitleThree
									.setText(itemEntityNewsThree.getTitle());
						} else {
							holder.llNewsLayoutThree.setVisibility(View.GONE);
						}
					} catch (Exception e) {
					}

				} else {// 没有条目的时候隐藏布局
					// A data list that is present but empty hides all three slots, so the row
					// takes up no visible content.
					holder.llNewsLayoutOne.setVisibility(View.GONE);
					holder.llNewsLayoutTwo.setVisibility(View.GONE);
					holder.llNewsLayoutThree.setVisibility(View.GONE);
				}
			}

			break;
		case NEWS_VIDEO_TYPE:
			// Uses the same three-slot scheme as the text row, with VideoModel items and click key
			// 50002. For example, a list of size 1 shows slot one and hides slots two and three.
			homeEntity = (HomeEntity) getItem(position);
			homeItemEntity = homeEntity.getData();
			if (homeItemEntity != null) {

				if (homeItemEntity.size() > 0) {
					try {
						VideoModel itemEntityVideoOne = (VideoModel) homeItemEntity
								.get(0);
						holder.rlVideoLayoutOne.setVisibility(View.VISIBLE);
						holder.rlVideoLayoutOne
								.setOnClickListener(new ItemClickListener(
										50002,
										itemEntityVideoOne));
						String imgUrlOne = itemEntityVideoOne.getImgUrl();
						if (!TextUtils.isEmpty(imgUrlOne)) {
							ImageLoaderUtil.display(holder.ivNewsVideoOne,
									imgUrlOne);
						}

						holder.tvNewsVideoTitleOne.setText(itemEntityVideoOne
								.getTitle());
						if (homeItemEntity.size() > 1) {// 第二张图片
							VideoModel itemEntityVideoTwo = (VideoModel) homeItemEntity
									.get(1);
							holder.rlVideoLayoutTwo.setVisibility(View.VISIBLE);
							holder.rlVideoLayoutTwo
									.setOnClickListener(new ItemClickListener(
											50002,
											itemEntityVideoTwo));

							String imgUrlTwo = itemEntityVideoTwo.getImgUrl();
							if (!TextUtils.isEmpty(imgUrlTwo)) {
								ImageLoaderUtil.display(holder.ivNewsVideoTwo,
										imgUrlTwo);
							}

							holder.tvNewsVideoTitleTwo
									.setText(itemEntityVideoTwo.getTitle());
						} else {
							holder.rlVideoLayoutTwo.setVisibility(View.GONE);
						}

						if (homeItemEntity.size() > 2) {// 第三张图片
							VideoModel itemEntityVideoThree = (VideoModel) homeItemEntity
									.get(2);
							holder.rlVideoLayoutThree
									.setVisibility(View.VISIBLE);
							holder.rlVideoLayoutThree
									.setOnClickListener(new ItemClickListener(
											50002,
											itemEntityVideoThree));

							String imgUrlThree = itemEntityVideoThree
									.getImgUrl();
							if (!TextUtils.isEmpty(imgUrlThree)) {
								ImageLoaderUtil.display(holder.ivNewsVideoThree,
										imgUrlThree);
							}
							holder.tvNewsVideoTitleThree
									.setText(itemEntityVideoThree.getTitle());
						} else {
							holder.rlVideoLayoutThree.setVisibility(View.GONE);
						}
					} catch (Exception e) {
					}

				} else {// 没有条目的时候隐藏布局
					holder.rlVideoLayoutOne.setVisibility(View.GONE);
					holder.rlVideoLayoutTwo.setVisibility(View.GONE);
					holder.rlVideoLayoutThree.setVisibility(View.GONE);
				}
			}
			break;
		case NEWS_ADV_TYPE:
			homeEntity = (HomeEntity) getItem(position);
			homeItemEntity = homeEntity.getData();
			// An advert row shows only the first element; any further elements are ignored. A null
			// or empty list hides the whole frame instead.
			if (homeItemEntity != null && homeItemEntity.size() > 0) {
				holder.advertframeLayout.setVisibility(View.VISIBLE);
				try {
					if (holder.advertframeLayout != null) {
						ShowLinkedModel homeItemEntityAdv = (ShowLinkedModel) homeItemEntity
								.get(0);
						holder.ibtnAdvert
								.setOnClickListener(new ItemClickListener(
										50003,
										homeItemEntityAdv));
						// This uses displayBig rather than display, and it loads the URL even when
						// it is empty, unlike the text and video slots.
						ImageLoaderUtil.displayBig(holder.ivAdvertImg,
								homeItemEntityAdv.getImgUrl());
						// The click listener goes on ibtnAdvert, not on the frame, so only that
						// button starts the action.
						holder.tvBigAdvertTxtNewsTitle
								.setText(homeItemEntityAdv.getTitle());
					}
				} catch (Exception e) {
				}

			} else {
				holder.advertframeLayout.setVisibility(View.GONE);
			}
			break;
		case NEWS_MORE_TYPE:
			// This row binds only a click listener, with no model; its key makes ItemClickListener
			// open the activity's menu.
			if (holder.frameMoreColumn != null) {
				holder.frameMoreColumn
						.setOnClickListener(new ItemClickListener(
								50006, null));
			}

			break;
		case COLUMN_TYPE:
			homeEntity = (HomeEntity) getItem(position);
			homeItemEntity = homeEntity.getData();
			// Shows the first min(size, 4) cells and hides the rest. For example, size 3 makes
			// cells one to three visible and cell four GONE; size 6 takes the default branch, and
			// elements 5 and 6 are never shown. A null or empty list changes nothing, so a reused
			// view keeps its earlier cells.
			if (homeItemEntity != null && homeItemEntity.size() > 0) {
			switch (homeItemEntity.size()) {
			case 1:
				ShowLinkedModel column = (ShowLinkedModel) homeItemEntity
						.get(0);
				holder.one
						.setVisibility(View.VISIBLE);
				holder.two.setVisibility(View.GONE);
				holder.three.setVisibility(View.GONE);
				holder.four.setVisibility(View.GONE);
				ImageLoaderUtil.display(holder.oneImg, column.getImgUrl(), 0);
				holder.oneTitle.setText(column.getTitle());
				// The listener gets the same element that filled the cell, so a click opens what
				// the cell shows.
				holder.one
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(0)));
				break;
			case 2:
				holder.one
						.setVisibility(View.VISIBLE);
				holder.two.setVisibility(View.VISIBLE);
				holder.three.setVisibility(View.GONE);
				holder.four.setVisibility(View.GONE);
				ImageLoaderUtil.display(holder.oneImg, ((ShowLinkedModel) homeItemEntity
						.get(0)).getImgUrl(), 0);
				ImageLoaderUtil.display(holder.twoImg, ((ShowLinkedModel) homeItemEntity
						.get(1)).getImgUrl(), 0);
				holder.oneTitle.setText(((ShowLinkedModel) homeItemEntity.get(0))
						.getTitle());
				holder.twoTitle.setText(((ShowLinkedModel) homeItemEntity.get(1))
						.getTitle());
				holder.one
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(0)));
				holder.two
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(1)));
				break;
			case 3:
				holder.one
						.setVisibility(View.VISIBLE);
				holder.two.setVisibility(View.VISIBLE);
				holder.three.setVisibility(View.VISIBLE);
				holder.four.setVisibility(View.GONE);
				ImageLoaderUtil.display(holder.oneImg, ((ShowLinkedModel) homeItemEntity
						.get(0)).getImgUrl(), 0);
				ImageLoaderUtil.display(holder.twoImg, ((ShowLinkedModel) homeItemEntity
						.get(1)).getImgUrl(), 0);
				ImageLoaderUtil.display(holder.threeImg, ((ShowLinkedModel) homeItemEntity
						.get(2)).getImgUrl(), 0);
				holder.oneTitle.setText(((ShowLinkedModel) homeItemEntity.get(0))
						.getTitle());
				holder.twoTitle.setText(((ShowLinkedModel) homeItemEntity.get(1))
						.getTitle());
				holder.threeTitle.setText(((ShowLinkedModel) homeItemEntity
						.get(2)).getTitle());
				holder.one
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(0)));
				holder.two
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(1)));
				holder.three
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(2)));
				break;
			// Handles size 4 and above, because the guard has already excluded 0. Every element
			// must be a ShowLinkedModel; unlike the news rows, this branch has no try, so a wrong
			// type throws out of getView.
			default:
				holder.one
						.setVisibility(View.VISIBLE);
				holder.two.setVisibility(View.VISIBLE);
				holder.three.setVisibility(View.VISIBLE);
				holder.four.setVisibility(View.VISIBLE);
				ImageLoaderUtil.display(holder.oneImg, ((ShowLinkedModel) homeItemEntity
						.get(0)).getImgUrl(), 0);
				ImageLoaderUtil.display(holder.twoImg, ((ShowLinkedModel) homeItemEntity
						.get(1)).getImgUrl(), 0);
				ImageLoaderUtil.display(holder.threeImg, ((ShowLinkedModel) homeItemEntity
						.get(2)).getImgUrl(), 0);
				ImageLoaderUtil.display(holder.fourImg, ((ShowLinkedModel) homeItemEntity
						.get(3)).getImgUrl(), 0);

				holder.oneTitle.setText(((ShowLinkedModel) homeItemEntity.get(0))
						.getTitle());
				holder.twoTitle.setText(((ShowLinkedModel) homeItemEntity.get(1))
						.getTitle());
				holder.threeTitle.setText(((ShowLinkedModel) homeItemEntity
						.get(2)).getTitle());
				holder.fourTitle.setText(((ShowLinkedModel) homeItemEntity
						.get(3)).getTitle());

				holder.one
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(0)));
				holder.two
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(1)));
				holder.three
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(2)));
				holder.four
						.setOnClickListener(new ItemClickListener(
								50004, homeItemEntity
										.get(3)));

				break;
			}
			}
			break;
		}

		return convertView;
	}

	/**
	 * 监听新闻列表点击的key值
	 * */
	public class ItemClickListener implements View.OnClickListener {

		/**
		 * The model this click acts on; the more-column listener gets null. onClick checks the
		 * type with instanceof before casting, so a null or mismatched model makes the click do
		 * nothing.
		 */
		private Object homeItemEntity;
		/**
		 * Holds the key values, not the type constants 0 to 5, so it matches the cases in onClick.
		 */
		private int key;

		public ItemClickListener(int key, Object homeItemEntity) {
			this.homeItemEntity = homeItemEntity;
			this.key = key;
		}

		@Override
		public void onClick(View v) {
			// 50001 with a NewsModel goes to skipToDetail. 50002 with a VideoModel goes to
			// playerMovie with a new ToastView. 50003 and 50004 with a ShowLinkedModel both go to
			// skipToTemplate with ACTIVITYLAUCH. 50006 opens the menu. Any other key does nothing.
			switch (key) {
			case 50001:// 文本
				if (homeItemEntity instanceof NewsModel) {

					NewsModel newsModle=(NewsModel) homeItemEntity;
					TemplateTypes.skipToDetail(activity, newsModle);
				}
				break;
			case 50002:// 视频
				if (homeItemEntity instanceof VideoModel) {
					VideoModel videoModel = (VideoModel) homeItemEntity;
					PlayerVideoHelper.playerMovie(videoModel, activity,
							new ToastView());
				}
				break;
			case 50003:
				if (homeItemEntity instanceof ShowLinkedModel) {
					ShowLinkedModel showModel=(ShowLinkedModel) homeItemEntity;
					TemplateTypes.skipToTemplate(activity, showModel, TemplateTypes.ACTIVITYLAUCH);
				}
				break;
			case 50004:
				if (homeItemEntity instanceof ShowLinkedModel) {
					ShowLinkedModel showModel=(ShowLinkedModel) homeItemEntity;
					TemplateTypes.skipToTemplate(activity, showModel, TemplateTypes.ACTIVITYLAUCH);
				}
				break;
			case 50006:
				// Ignores the model and requires the activity's menu field to be non-null at the
				// moment of the click.
				activity.menu.showMenu();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * One holder per inflated row. Only the fields of that row's layout are set and the rest stay
	 * null, so a field may be read only in the binding branch of the same type.
	 */
	public static class ViewHolder {
		LinearLayout llNewsLayoutOne;
		ImageView ivNewsTxtOne;
		TextView tvNewsTxtTitleOne;
		LinearLayout llNewsLayoutTwo;
		ImageView ivNewsTxtTwo;
		TextView tvNewsTxtTitleTwo;
		LinearLayout llNewsLayoutThree;
		ImageView ivNewsTxtThree;
		TextView tvNewsTxtTitleThree;

		RelativeLayout rlVideoLayoutOne;
		ImageView ivNewsVideoOne;
		TextView tvNewsVideoTitleOne;
		RelativeLayout rlVideoLayoutTwo;
		ImageView ivNewsVideoTwo;
		TextView tvNewsVideoTitleTwo;
		RelativeLayout rlVideoLayoutThree;
		ImageView ivNewsVideoThree;
		TextView tvNewsVideoTitleThree;

		FrameLayout advertframeLayout;
		FrameLayout frameMoreColumn;
		TextView tvBigAdvertTxtNewsTitle;
		ImageButton ibtnAdvert;
		ImageView ivAdvertImg;

		FrameLayout one;
		FrameLayout two;
		FrameLayout three;
		FrameLayout four;
		ImageView oneImg;
		ImageView twoImg;
		ImageView threeImg;
		ImageView fourImg;
		TextView oneTitle;
		TextView twoTitle;
		TextView threeTitle;
		TextView fourTitle;
	}
}
