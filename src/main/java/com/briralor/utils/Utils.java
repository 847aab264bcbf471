package com.briralor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

	/**
	 * The server's image host. It answers image paths such as "/upload/a.png"; the product page
	 * strips this same prefix again to get back the server's own path.
	 */
	private static final String PIC_HOST = "http://shop.example";

	/**
	 * Turns an image path from the server into a URL. A full http(s) URL stays as it is; null or
	 * empty gives "".
	 */
	public static String getPicUrl(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return PIC_HOST + (path.startsWith("/") ? "" : "/") + path;
	}

	/**
	 * The installed versionCode, or 0 if it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** null becomes "", anything else stays. */
	public static String formatNullString(String str) {
		return str == null ? "" : str;
	}

	public static String removeSpace(String str) {
		return str.replace(" ", "");
	}

	/** e.g. 2016-05-01 */
	public static String getFormatDateYYMMDD(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** Milliseconds since the epoch, e.g. 2016-05-01 */
	public static String formatDateYYMMDD(long time) {
		return getFormatDateYYMMDD(new Date(time));
	}

	/** e.g. 2016-05-01 10:00:00 */
	public static String formatDateYYMMDDHHMMSS(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}

	/** e.g. 05-01 10:00:00 */
	public static String formatDateMMDDHHMMSS(long time) {
		return new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(time));
	}
}
