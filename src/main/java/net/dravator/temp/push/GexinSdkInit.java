/*
 * Starts the push service, passing the application context rather than the caller's context.
 */
package net.dravator.temp.push;

import android.content.Context;

import com.push.sdk.PushManager;

/**
 * Starts the push service when the home opens.
 */
public class GexinSdkInit {

	public static void geXinSdkinit(Context context) {
		PushManager.initialize(context.getApplicationContext());
	}
}
