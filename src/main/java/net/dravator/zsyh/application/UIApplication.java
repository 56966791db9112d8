/*
 * Keeps app-wide state for the process. onCreate stores the instance in the static field that
 * getInstance and ToastView read, and sets up the Universal Image Loader with its default
 * configuration before any screen loads an image. The logged-in user and a key-to-object map stay
 * in memory until the process ends, and onTerminate empties the map.
 */
package net.dravator.zsyh.application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

import net.dravator.zsyh.bean.UserModel;

/**
 * The app's application: a static handle for the code that has no context at hand, the image
 * loader's setup, and what the app holds in memory while it is open (the logged-in user, values
 * cached by key).
 */
public class UIApplication extends Application {

	public static UIApplication application;
	public static int skinIndex = 0;
	private boolean hasOpenApp;
	private UserModel userModel;
	/**
	 * Held in memory only, so nothing in it lasts past the process.
	 */
	private final HashMap<String, Object> params = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Null until onCreate has run, so code that runs before the application exists gets nothing.
	 */
	public static UIApplication getInstance() {
		return application;
	}

	/**
	 * True only with an active network that reports itself connected; a missing connectivity
	 * service or no active network gives false.
	 */
	public boolean isHasNetWork() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void setHasOpenApp(boolean hasOpenApp) {
		this.hasOpenApp = hasOpenApp;
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}

	/**
	 * A later value under the same key replaces the earlier one; getParam gives null for a key
	 * never set or after onTerminate cleared the map.
	 */
	public void setParam(String key, Object value) {
		params.put(key, value);
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	/**
	 * Called by the home when the user leaves: the values cached for this session go. The user
	 * stays, for the home's onDestroy to decide about.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		hasOpenApp = false;
		params.clear();
	}
}
