// Stand-in for the push service's SDK, which no registry serves: starting it only logs.
package com.push.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

	public static void initialize(Context context) {
		Log.d("PushManager", "push service started for " + context.getPackageName());
	}
}
