/*
 * Shows a web page: the url from the constructor is kept in the saved state and loaded into the
 * WebView each time the view is built, with JavaScript on and a plain WebViewClient set.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.dravator.zsyh.activity.R;

/**
 * A web page of the url, its links opened in the same view. The flag and mode the start image's
 * page passes change nothing in this plain page.
 */
public class WapFragment extends Fragment {

	/**
	 * The page to load; it may come back from the saved state.
	 */
	private String url;

	public WapFragment() {
	}

	public WapFragment(String url) {
		this.url = url;
	}

	public WapFragment(String url, boolean isShowBar, int mode) {
		this(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework through the no-argument constructor, it takes its values
		// back from the saved state.
		if (savedInstanceState != null) {
			url = savedInstanceState.getString("url");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url", url);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wap_detail_fragment, null);
		WebView webView = (WebView) view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a client set, links load in this WebView instead of being handed to another app.
		webView.setWebViewClient(new WebViewClient());
		// Loaded on every onCreateView, so a rebuilt view loads the page again.
		webView.loadUrl(url);
		return view;
	}
}
