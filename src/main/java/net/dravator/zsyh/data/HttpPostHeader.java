/*
 * Posts a URL-encoded form over HttpURLConnection and gives back the answer body as UTF-8 text,
 * through one lazily created shared instance. Every failure, from a bad status to a timeout, comes
 * back as "", which callers cannot tell apart from an empty body.
 */
package net.dravator.zsyh.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the app's form POSTs and returns the answer's text, "" on any failure.
 */
public class HttpPostHeader {

	private static HttpPostHeader instance;

	/**
	 * Created on the first call; synchronized so two threads calling at once still get the same
	 * instance.
	 */
	public static synchronized HttpPostHeader getInstance() {
		if (instance == null) {
			instance = new HttpPostHeader();
		}
		return instance;
	}

	/**
	 * Blocks until the answer is read, so it must run off the main thread; Android throws there on
	 * network use, and that runtime exception is not caught here.
	 */
	public String doPost(List<BasicNameValuePair> params, String url) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			// Example: a="x y" and b=null give the body a=x+y&b=; names and values are encoded as
			// UTF-8, with spaces as plus signs.
			for (BasicNameValuePair param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Waits up to 10 seconds to connect and up to 20 seconds for each read; a timeout is
			// an IOException and so gives "".
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any final status other than 200 gives the same "" as a failure, and the error body
			// is not read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the server names.
			return body.toString("UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			// Runs on every path once a connection was opened, whether the call succeeded, got a
			// non-200 status or failed.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
