/*
 * Checks for a newer app version off the main thread. When the server's version code is higher
 * than the installed one, it posts a dialog back to the activity's UI thread. The dialog's OK
 * opens the server's url with ACTION_VIEW, and cancel just closes it.
 */
package net.dravator.temp.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.data.HttpRequestHelper;
import net.dravator.zsyh.update.UpdateApkVerinfo;

/**
 * Asks the server for the newest version; when its version code is above the app's, a dialog shows
 * its notes and offers its download page.
 */
public class UpdateApkVerUtil {

	public void autoUpdateVerCheck(final Activity activity) {
		// The request runs on a thread of its own, since network calls may not run on the main
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final UpdateApkVerinfo info = HttpRequestHelper.updateApp();
				// Example: installed code 12 with server code 13 shows the dialog; a server code
				// of 12, or a null reply, shows nothing.
				if (info != null && info.getVerCode() > versionCode(activity)) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The activity may have been closed while the request ran; no dialog
							// is shown then.
							if (!activity.isFinishing()) {
								showUpdate(activity, info);
							}
						}
					});
				}
			}
		}).start();
	}

	private static int versionCode(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package counts as version 0, so any positive server code offers the
			// update.
			return 0;
		}
	}

	private void showUpdate(final Activity activity, final UpdateApkVerinfo info) {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.update_new_version, info.getVerName()))
				.setMessage(info.getContent())
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
