/*
 * Sends an article as plain text through the system chooser: the subject is its title, and the
 * body is its title and short link joined by a space.
 */
package net.dravator.temp.help;

import android.content.Context;
import android.content.Intent;

import net.dravator.zsyh.bean.NewsDetailModel;

/**
 * Shares an article through the apps the system offers for text: its title and its link.
 */
public class ShareUtil {

	private final Context context;

	private ShareUtil(Context context) {
		this.context = context;
	}

	public static ShareUtil getInstance(Context context) {
		return new ShareUtil(context);
	}

	/**
	 * @param id the article's id; the text shared is the title and the link alone
	 */
	public void shareNews(NewsDetailModel model, String id) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, model.getTitle() + " " + model.getShortUrl());
		// createChooser makes the system ask which app to use every time, with the title as the
		// prompt.
		context.startActivity(Intent.createChooser(intent, model.getTitle()));
	}
}
