/*
 * Checks the external storage state; only the mounted read-write state counts, so read-only or
 * missing storage gives false.
 */
package net.dravator.zsyh.file;

import android.os.Environment;

/**
 * Files on the device's external storage.
 */
public class FileRwUtil {

	/** Whether the external storage is there to write to. */
	public static boolean sdcardState() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
