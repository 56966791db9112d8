/*
 * Opens a video's address with SysMediaPlayer, or shows url_error when the address is null or
 * empty.
 */
package net.dravator.zsyh.help;

import android.content.Context;
import android.text.TextUtils;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.VideoModel;
import net.dravator.zsyh.common.SysMediaPlayer;
import net.dravator.zsyh.dialog.ToastView;

/**
 * Plays a video with the system's player, or says that it has no address.
 */
public class PlayerVideoHelper {

	public static void playerMovie(VideoModel video, Context context, ToastView toastView) {
		// isEmpty treats null the same as an empty address.
		if (TextUtils.isEmpty(video.getVideoUrl())) {
			toastView.showToast(R.string.url_error);
		} else {
			SysMediaPlayer.player(video.getVideoUrl(), context);
		}
	}
}
