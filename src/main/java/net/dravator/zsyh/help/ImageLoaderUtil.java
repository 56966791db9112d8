package net.dravator.zsyh.help;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.dravator.zsyh.activity.R;

/**
 * Network images into image views, through the image loader UIApplication sets up.
 */
public class ImageLoaderUtil {

	public static void display(ImageView view, String url) {
		display(view, url, R.drawable.list_default);
	}

	/**
	 * defaultRes shows while the image loads and when it cannot be had; 0 for none.
	 */
	public static void display(ImageView view, String url, int defaultRes) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, view, options);
	}

	public static void displayBig(ImageView view, String url) {
		display(view, url, R.drawable.home_big_bg);
	}
}
