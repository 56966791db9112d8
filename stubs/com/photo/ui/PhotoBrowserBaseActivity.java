/*
 * Stand-in for the photo-browser screen of an outside library the app was written against, which no
 * registry serves. Written from its caller (SubjectPhotoBrowserActivity): a pager of pictures with a
 * bar over its top and one over its bottom for the caller's views, which a tap on a picture hides and
 * shows when setHasAnimTitle is on. The picture of the page in view is loaded by the subclass
 * (loadImageBitmap), which hands back the loaded file (showImage).
 */
package com.photo.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class PhotoBrowserBaseActivity extends Activity {

	/** An item of the list the pager shows. */
	public interface Photo {
		String getImgUrl();
	}

	protected ViewPager prictureBrowseViewPager;

	protected LinearLayout llBottomLayout;

	private LinearLayout llTopLayout;

	private FrameLayout content;

	private final List<String> urls = new ArrayList<String>();

	private final SparseArray<ImageView> pages = new SparseArray<ImageView>();

	private boolean hasAnimTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = new FrameLayout(this);
		prictureBrowseViewPager = new ViewPager(this);
		prictureBrowseViewPager.setId(View.generateViewId());
		content.addView(prictureBrowseViewPager);
		llTopLayout = bar(Gravity.TOP);
		llBottomLayout = bar(Gravity.BOTTOM);
		setContentView(content);
		prictureBrowseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				PhotoBrowserBaseActivity.this.onPageScrolled(position, offset, offsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				if (pages.get(position) != null) {
					loadImageBitmap(urls.get(position), pages.get(position));
				}
				PhotoBrowserBaseActivity.this.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				PhotoBrowserBaseActivity.this.onPageScrollStateChanged(state);
			}
		});
		oninIt();
	}

	private LinearLayout bar(int gravity) {
		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.VERTICAL);
		content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		return bar;
	}

	/** The pages, one picture of the list each. */
	public void setAdapter(List<? extends Photo> list) {
		urls.clear();
		for (Photo photo : list) {
			urls.add(photo.getImgUrl());
		}
		prictureBrowseViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView photo = new ImageView(PhotoBrowserBaseActivity.this);
				photo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (hasAnimTitle) {
							toggle(llTopLayout);
							toggle(llBottomLayout);
						}
					}
				});
				container.addView(photo);
				pages.put(position, photo);
				if (position == prictureBrowseViewPager.getCurrentItem()) {
					loadImageBitmap(urls.get(position), photo);
				}
				return photo;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				recycleBitmap(urls.get(position));
				pages.remove(position);
				container.removeView((View) object);
			}
		});
	}

	private static void toggle(View bar) {
		boolean show = bar.getVisibility() != View.VISIBLE;
		AlphaAnimation fade = show ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0);
		fade.setDuration(300);
		bar.startAnimation(fade);
		bar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Shows the loaded picture file on the page in view. */
	protected void showImage(String imagePath) {
		ImageView photo = pages.get(prictureBrowseViewPager.getCurrentItem());
		if (photo != null && imagePath != null) {
			photo.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		}
	}

	public void addViewheadview(View view) {
		llTopLayout.addView(view);
	}

	public void addViewfootview(View view) {
		llBottomLayout.addView(view);
	}

	/** A view laid over the whole screen. */
	public void addContentExternalView(View view) {
		content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setHasAnimTitle(boolean hasAnimTitle) {
		this.hasAnimTitle = hasAnimTitle;
	}

	/** Sets up the subclass's views and data, from onCreate. */
	protected abstract void oninIt();

	/** Loads the picture at url, then hands its file to showImage. */
	protected abstract void loadImageBitmap(String url, ImageView ivPhoto);

	protected abstract void recycleBitmap(String url);

	protected abstract void onPageScrollStateChanged(int state);

	protected abstract void onPageScrolled(int position, float offset, int offsetPixels);

	protected abstract void onPageSelected(int position);
}
