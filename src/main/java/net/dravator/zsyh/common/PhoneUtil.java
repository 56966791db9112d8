/*
 * Static helpers that read device details: the Android release and model from Build, and the
 * device and subscriber ids from a TelephonyManager cached in a shared static field.
 */
package net.dravator.zsyh.common;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtil {

	public static String getPhoneOs() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getPhoneModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * Filled lazily by whichever of getIMEI or getPhoneIMSI runs first, using that call's context;
	 * contexts passed to later calls are not used for the lookup.
	 */
	static TelephonyManager telephonyManager = null;

	public static String getIMEI(Context mContext) {
		if (telephonyManager == null) {
			telephonyManager = ((TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE));
		}
		return telephonyManager.getDeviceId();
	}

	public static String getPhoneIMSI(Context mContext) {
		if (telephonyManager == null) {
			telephonyManager = ((TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE));
		}
		return telephonyManager.getSubscriberId();
	}
}
