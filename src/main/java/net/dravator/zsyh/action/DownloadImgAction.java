/*
 * Fetches the URL over HttpURLConnection on the worker thread and streams it into a file named
 * after the last path segment; any answer other than 200, or an I/O error, gives false.
 */
package net.dravator.zsyh.action;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves an image to the pictures folder of the external storage; the result is whether it was
 * saved.
 */
public class DownloadImgAction extends BaseAction {

	private String url;

	public DownloadImgAction(Context context) {
		super(context);
	}

	public void download(String url) {
		this.url = url;
		execute(true);
	}

	@Override
	protected Object doInBackground(int pageNo) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			// Creates the pictures folder when it does not exist yet.
			dir.mkdirs();
			InputStream in = connection.getInputStream();
			// Name is the text after the last '/': ".../a/b/photo.jpg" saves as photo.jpg, and a
			// file already of that name is overwritten.
			OutputStream out = new FileOutputStream(new File(dir, url.substring(url.lastIndexOf('/') + 1)));
			byte[] buffer = new byte[4096];
			// Copies in 4 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			// Runs on every path, the early false return included.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
