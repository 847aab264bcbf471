/*
 * Wraps android.util.Log so that a call costs only a flag check when IS_DEBUG is off.
 */
package com.briralor.utils;

import android.util.Log;

import com.briralor.constant.BaseConstants;

/**
 * Logcat output, written only while BaseConstants.IS_DEBUG is on.
 */
public class LogUtil {

	private static final String TAG = "LogUtil";

	public static void logi(String msg) {
		logi(TAG, msg);
	}

	public static void logi(String tag, String msg) {
		if (BaseConstants.IS_DEBUG) {
			Log.i(tag, msg);
		}
	}

	/**
	 * There is no tag overload here; debug lines always use the "LogUtil" tag.
	 */
	public static void logd(String msg) {
		if (BaseConstants.IS_DEBUG) {
			Log.d(TAG, msg);
		}
	}

	public static void loge(String tag, String msg) {
		if (BaseConstants.IS_DEBUG) {
			Log.e(tag, msg);
		}
	}
}
