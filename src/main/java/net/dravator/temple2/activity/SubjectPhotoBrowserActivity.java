/*
 * Shows the photos of one theme in a swipeable browser, with a comment-count button, download, and
 * add/remove-collection controls. The launcher passes the theme id, start index and title as
 * intent extras, and oninIt reads them back. oninIt then builds the header, footer and alert views
 * and wires three actions whose listeners update the screen when each task finishes. The photo
 * list loads once; its size decides whether download and collection clicks do anything. The
 * collection state is first queried on start, and is then kept in hasCollection by each add or
 * remove result.
 */
package net.dravator.temple2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.imageload.core.ImageLoader;
import com.photo.ui.PhotoBrowserBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.dravator.zssm.action.ThemeShootAction;
import net.dravator.zssm.entity.CollectionNewsEntity;
import net.dravator.zssm.entity.ShootDetailImgEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.action.CollectionNewsAction;
import net.dravator.zsyh.action.DownloadImgAction;
import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.common.SimpleDate;
import net.dravator.zsyh.dialog.ToastView;
import net.dravator.zsyh.file.FileRwUtil;
import net.dravator.zsyh.help.ImageLoaderUtil;
import net.dravator.zsyh.view.PageGestureEvent;
import net.dravator.zsyh.view.UIAlertView;

public class SubjectPhotoBrowserActivity extends PhotoBrowserBaseActivity
		implements View.OnClickListener {
	private ThemeShootAction themeShootAction;
	/**
	 * Stays null until the theme list request returns non-null data. Download indexes it by the
	 * current pager position, and collection reads its first three entries.
	 */
	private List<ShootDetailImgEntity> alDetailImgEntities;
	private Button btnRight;
	private View headView;
	private View footView;
	private UIAlertView alertView;
	private DownloadImgAction downloadImgAction;
	private PageGestureEvent pageGestureEvent;
	private CollectionNewsAction collectionNewsAction;
	private ImageButton ibtnCollection;

	private String themeId = "";
	private String title = "";

	/**
	 * Decides whether a collection click removes or adds, and is overwritten by every collection
	 * result that carries data.
	 */
	private boolean hasCollection = false;
	
	/**
	 * The context is cast to Activity for the transition, so it must be one. The extra keys here
	 * must match those read in oninIt.
	 */
	public static void launcher(Context context, String id, int position,String title) {
		Intent intent = new Intent(context,
				SubjectPhotoBrowserActivity.class);
		intent.putExtra("themeId", id);
		intent.putExtra("index", position);
		intent.putExtra("title", title);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void loadImageBitmap(String url, final ImageView ivPhoto) {
		// Once the loader finishes, the image is shown from its local path rather than from the
		// bitmap passed in.
		ImageLoaderUtil.display(ivPhoto, url, 0, new ImageLoader.ImageLoadCallback() {
			@Override
			public void imageLoadFinish(ImageView imageView, Bitmap bmp,
					String imagePath) {
				showImage(imagePath);
			}
		});

	}

	@Override
	protected void onPageScrollStateChanged(int arg0) {

	}

	@Override
	protected void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	protected void onPageSelected(int arg0) {

	}

	@Override
	protected void recycleBitmap(String url) {

	}

	/**
	 * Back finishes with a slide-out transition but still forwards the event to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnBack:
			BaseActivity.finishactivity(this);
			break;
		case R.id.btnRight:
			// 进入图片评论页面
			PhotoListCommentActivity.commentLauncher(this, themeId, "700011");
			break;
		case R.id.ibtnDownload:
			// Checks run in order: network, then a non-empty list, then SD card state. A missing
			// network gives a toast, a missing card gives an alert, and an empty list does
			// nothing.
			if (UIApplication.application.isHasNetWork()) {
				if (hasData()) {
					if (FileRwUtil.sdcardState()) {
						alertView.showProgress(R.string.save_phone_ing);
						// The image saved is the one on the visible page, so pager positions must
						// line up with list indexes.
						int position = prictureBrowseViewPager.getCurrentItem();
						ShootDetailImgEntity shootDetailImgEntity = alDetailImgEntities
								.get(position);
						downloadImgAction.download(shootDetailImgEntity
								.getImgUrl());
					} else {
						alertView.show(R.drawable.request_success,
								R.string.error_save_null_sdcard);
					}
				}
			} else {
				ToastView.showToast(R.string.network_error);
			}
			break;
		case R.id.ibtnCollection:
			// With an empty or unloaded list, the click is ignored in both directions.
			if (hasData()) {
				ShootDetailImgEntity shootDetailImgEntity = alDetailImgEntities
						.get(0);
				if (hasCollection) {
					collectionNewsAction.del(themeId, "700011");
				} else {
					CollectionNewsEntity collectionNewsEntity = new CollectionNewsEntity();
					collectionNewsEntity.setNewsId(themeId);
					collectionNewsEntity.setTitle(title);
					collectionNewsEntity.setNewsType("700011");
					collectionNewsEntity.setImageUrlOne(shootDetailImgEntity
							.getImgUrl());

					// Fills as many of the second and third URLs as exist. With two images, get(1)
					// sets URL two and get(2) throws, leaving URL three unset. With one image,
					// neither is set.
					try {
						shootDetailImgEntity = alDetailImgEntities.get(1);
						collectionNewsEntity.setImageUrlTwo(shootDetailImgEntity
								.getImgUrl());

						shootDetailImgEntity = alDetailImgEntities.get(2);
						collectionNewsEntity
								.setImageUrlThree(shootDetailImgEntity
										.getImgUrl());
					} catch (Exception e) {
						// fewer than three images
					}

					// The entry is stamped with the current month/day date before it is added.
					collectionNewsEntity.setDate(SimpleDate.getMonthDayDate());
					collectionNewsAction.add(collectionNewsEntity);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * True only for a non-null list with at least one entry.
	 */
	public boolean hasData() {
		return (alDetailImgEntities != null && alDetailImgEntities.size() > 0);
	}

	@Override
	protected void oninIt() {
		Bundle bundle = getIntent().getExtras();
		// These extras come from launcher; index selects the start page once the list arrives.
		themeId = bundle.getString("themeId");
		title = bundle.getString("title");
		final int index = bundle.getInt("index");

		themeShootAction = new ThemeShootAction(this);
		themeShootAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Null data hides the footer. An empty list leaves the footer and pager unchanged.
				Object obj = themeShootAction.getData();
				if (obj != null) {
					alDetailImgEntities = (ArrayList<ShootDetailImgEntity>) obj;

					if (alDetailImgEntities.size() > 0) {
						// The button shows the count from the first entry, not the list size.
						btnRight.setText(alDetailImgEntities.get(0).getCount()
								+ "");
						setAdapter(alDetailImgEntities);
						footView.setVisibility(View.VISIBLE);
						// The start page is set only after the adapter exists, so the index refers
						// to the loaded list.
						prictureBrowseViewPager.setCurrentItem(index);
					}
				} else {
					footView.setVisibility(View.GONE);
				}
			}
		});
		themeShootAction.getShootDetailImgList(themeId);
		
		// 顶部标题布局
		headView = LayoutInflater.from(this).inflate(
				R.layout.subject_photo_top_layout, null);
		addViewheadview(headView);
		ImageButton ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(this);
		btnRight = (Button) findViewById(R.id.btnRight);
		btnRight.setOnClickListener(this);

		// 下面布局
		footView = LayoutInflater.from(this).inflate(
				R.layout.subject_photo_bottom_layout, null);
		addViewfootview(footView);
		ImageButton ibtnDownload = (ImageButton) footView
				.findViewById(R.id.ibtnDownload);
		ibtnDownload.setOnClickListener(this);
		ImageButton ibtnShare = (ImageButton) footView
				.findViewById(R.id.ibtnShare);
		ibtnShare.setOnClickListener(this);
		ibtnCollection = (ImageButton) footView
				.findViewById(R.id.ibtnCollection);
		ibtnCollection.setOnClickListener(this);

		alertView = (UIAlertView) getLayoutInflater().inflate(
				R.layout.alert_view_layout, null);
		addContentExternalView(alertView);

		pageGestureEvent = new PageGestureEvent(this);
		pageGestureEvent.setGestureTouchView(prictureBrowseViewPager,
				new PageGestureEvent.GestureOrientationListener() {

					@Override
					public void orientation(boolean isLeft) {
						// A swipe with isLeft false while on the first page closes the browser
						// like Back. On other pages the swipe is left to the pager.
						if (!isLeft) {
							int currentIndex = prictureBrowseViewPager
									.getCurrentItem();
							if (currentIndex == 0) {
								finish();
								overridePendingTransition(0,
										R.anim.push_right_out);
							}
						}
					}
				});

		downloadImgAction = new DownloadImgAction(this);
		downloadImgAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object obj = downloadImgAction.getData();
				if (obj != null) {
					// Both outcomes end the progress started in onClick with an alert. Null data
					// leaves the progress alert unchanged.
					boolean status = ((Boolean) obj).booleanValue();
					if (status) {
						alertView.show(R.drawable.request_success,
								R.string.success_save_photo);
					} else {
						alertView.show(R.drawable.request_success,
								R.string.error_save_photo);
					}
				}
			}
		});
		setHasAnimTitle(true);
		llBottomLayout
				.setBackgroundResource(R.drawable.subject_img_browser_bottom_bg);

		collectionNewsAction = new CollectionNewsAction(this);
		collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object obj = collectionNewsAction.getData();
				if (obj != null) {
					hasCollection = ((Boolean) obj).booleanValue();

					// For type 4 the icon just mirrors the returned flag. For type 2 a true flag
					// shows the cancelled notice and is then inverted before the icon is set. For
					// type 3 the flag picks the success or error alert.
					switch (collectionNewsAction.getDoType()) {
					case 4:
						collection(hasCollection);
						break;
					case 2:
						if (hasCollection) {
							alertView.show(R.drawable.cancel_collection,
									R.string.status_cancel_collection_suceess);
						}
						// After this inversion, a true result from type 2 leaves hasCollection
						// false, so the next click adds again.
						hasCollection = !hasCollection;
						collection(hasCollection);
						break;
					case 3:
						if (hasCollection) {
							alertView.show(R.drawable.collection_success,
									R.string.status_collection_suceess);
						} else {
							alertView.show(R.drawable.network_error,
									R.string.status_collection_error);
						}
						collection(hasCollection);
						break;

					default:
						break;
					}
				}
			}
		});
		// The startup query sets the initial icon through the listener above.
		collectionNewsAction.findById(themeId, "700011");
	}

	/**
	 * Only the icon changes here; the field is set by the caller.
	 */
	public void collection(boolean hasCollection) {
		if (hasCollection) {
			ibtnCollection.setBackgroundResource(R.drawable.collection_pic_select);
		} else {
			ibtnCollection.setBackgroundResource(R.drawable.collection_pic_default);
		}
	}
}
