/*
 * Stand-in for the image loader of an outside library the app was written against, which no
 * registry serves. The app loads its images with universal-image-loader (zsyh.help.ImageLoaderUtil)
 * and takes from this one only the callback that hears of a loaded image.
 */
package com.imageload.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader {

	public interface ImageLoadCallback {
		void imageLoadFinish(ImageView imageView, Bitmap bmp, String imagePath);
	}
}
