/*
 * Hands a video URL or path to whichever installed app handles ACTION_VIEW for video/mp4 content.
 */
package net.dravator.zsyh.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 调用系统流媒体服务
 */
public class SysMediaPlayer {
	/**
	 * 启动系统流媒体
	 */
	public static void player(String url, Context context) {
		// Null or empty URLs are ignored rather than parsed.
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setDataAndType(uri, "video/mp4");
			context.startActivity(intent);
		}
	}

	/**
	 * Unlike player, this is an instance method and does no emptiness check on path.
	 */
	public void localPlayer(String path, Context ctx) {
		Intent it = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(path);
		it.setDataAndType(uri, "video/mp4");
		ctx.startActivity(it);
	}
}
