/*
 * Static helpers over Universal Image Loader's singleton. Each call builds options in which one
 * resource stands for loading, an empty url and failure, with memory and disk caching, then asks
 * the loader to show the url. The callback form also reports where the image sits in the disk
 * cache.
 */
package net.dravator.zsyh.help;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

import net.dravator.zsyh.activity.R;

/**
 * Network images into image views, through the image loader UIApplication sets up.
 */
public class ImageLoaderUtil {

	public static void display(ImageView view, String url) {
		// Uses the list placeholder.
		display(view, url, R.drawable.list_default);
	}

	/**
	 * defaultRes shows while the image loads and when it cannot be had; 0 for none.
	 */
	public static void display(ImageView view, String url, int defaultRes) {
		ImageLoader.getInstance().displayImage(url, view, options(defaultRes));
	}

	/**
	 * As display, then hands the loaded image and its file in the disk cache to the callback.
	 */
	public static void display(final ImageView view, String url, int defaultRes,
			final com.imageload.core.ImageLoader.ImageLoadCallback callback) {
		// Only a completed load calls back; a failed or cancelled one does not.
		ImageLoader.getInstance().displayImage(url, view, options(defaultRes), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
				// null when the image is not on disk; the callback then gets a null path.
				File file = DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache());
				callback.imageLoadFinish(view, bitmap, file == null ? null : file.getAbsolutePath());
			}
		});
	}

	private static DisplayImageOptions options(int defaultRes) {
		// The same resource covers all three cases.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static void displayBig(ImageView view, String url) {
		// Uses the larger placeholder made for big images.
		display(view, url, R.drawable.home_big_bg);
	}
}
