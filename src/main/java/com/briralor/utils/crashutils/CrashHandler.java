package com.briralor.utils.crashutils;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 异常收集: records an uncaught exception (logcat and the server's app/app_log), then hands it on
 * to the handler that was the default before, so the crash goes on as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static CrashHandler instance = new CrashHandler();
	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// A second init (a new Application in the same process) keeps the first previous handler.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			StringWriter log = new StringWriter();
			ex.printStackTrace(new PrintWriter(log));
			Log.e(TAG, log.toString());
			String versionName = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0).versionName;
			final CountDownLatch sent = new CountDownLatch(1);
			CommonPost.logCrashInfo(mContext, log.toString(), versionName, new RequestListener() {
				@Override
				public void onResponse(String results) {
					sent.countDown();
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					sent.countDown();
				}
			});
			// The answer comes on the main thread, which never comes if the crash is on it: the
			// wait is bounded so the request can go out before the process ends.
			sent.await(3, TimeUnit.SECONDS);
		} catch (Exception e) {
			Log.e(TAG, "crash log not sent", e);
		} finally {
			if (mDefaultHandler != null) {
				mDefaultHandler.uncaughtException(thread, ex);
			}
		}
	}
}
